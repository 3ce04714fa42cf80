/*
 * Binder interface with four calls that take no arguments and one, b0, that takes an l2_2
 * parcelable.
 */
package i2;

import android.os.IInterface;

public interface z0_2 extends IInterface {
    void b();

    void b0(l2_2 parcelable);

    void c();

    void d();

    void e();
}
