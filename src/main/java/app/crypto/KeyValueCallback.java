/*
 * Callback that receives one key and its value, both as strings.
 */
package app.crypto;

public interface KeyValueCallback {
    void accept(String key, String value);
}
