/*
 * Binder proxy for the IDynamiteLoader descriptor. Each method gets a parcel from d0, writes its
 * arguments in a fixed order, hands the parcel to M with its own transaction code (2, 4, 7 or 8)
 * and converts the reply through h0_2.a into an h3.a_2. The write order must match what the
 * receiving side reads for that code.
 */
package i3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.h0_2;

public final class DynamiteLoaderProxy extends n3.a_2 {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final h3.a_2 J1(h3.b_2 wrapper, String str, int i) throws RemoteException {
        Parcel data = d0();
        n3.c_2.b(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        // Same layout as p0 (wrapper, string, int), but sent under code 4 instead of 2.
        return h0_2.a(M(data, 4));
    }

    public final h3.a_2 P2(h3.b_2 wrapper, String str, boolean z, long j) throws RemoteException {
        Parcel data = d0();
        n3.c_2.b(data, wrapper);
        data.writeString(str);
        // The boolean goes out as an int, 1 for true and 0 for false, followed by the long.
        data.writeInt(z ? 1 : 0);
        data.writeLong(j);
        return h0_2.a(M(data, 7));
    }

    public final h3.a_2 p0(h3.b_2 wrapper, String str, int i) throws RemoteException {
        Parcel data = d0();
        n3.c_2.b(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        return h0_2.a(M(data, 2));
    }

    public final h3.a_2 u1(h3.b_2 wrapper, String str, int i, h3.b_2 secondWrapper) throws RemoteException {
        Parcel data = d0();
        n3.c_2.b(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        // The second wrapper is written after the int, so these four values must be read in this
        // order.
        n3.c_2.b(data, secondWrapper);
        return h0_2.a(M(data, 8));
    }
}
