package org.soltenor.bjjcrono.model.data;

/**
 * One glossary line: a string resource (or -1 for a break) and its term.
 */
public class Glossary {

    private int key;

    private String value;

    public Glossary(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
