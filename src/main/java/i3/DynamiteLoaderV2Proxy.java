/*
 * Binder proxy for the IDynamiteLoaderV2 descriptor. p0 and u1 write the same layout (wrapper,
 * string, int, second wrapper) and differ only in transaction code, 2 against 3. Each converts its
 * reply through h0_2.a.
 */
package i3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.h0_2;

public final class DynamiteLoaderV2Proxy extends n3.a_2 {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final h3.a_2 p0(h3.b_2 wrapper, String str, int i, h3.b_2 secondWrapper) throws RemoteException {
        Parcel data = d0();
        n3.c_2.b(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        n3.c_2.b(data, secondWrapper);
        return h0_2.a(M(data, 2));
    }

    public final h3.a_2 u1(h3.b_2 wrapper, String str, int i, h3.b_2 secondWrapper) throws RemoteException {
        Parcel data = d0();
        n3.c_2.b(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        n3.c_2.b(data, secondWrapper);
        // Code 3 is the only difference from p0, so swapping the two codes swaps which remote call
        // runs.
        return h0_2.a(M(data, 3));
    }
}
