/*
 * Binder interface with one call, d, that takes no arguments and one, V2, that takes an l2_2
 * parcelable.
 */
package i2;

import android.os.IInterface;

public interface z_2 extends IInterface {
    void d();

    void V2(l2_2 parcelable);
}
