/*
 * Binder proxy for the IVideoController descriptor passed to le. Only g and R2 build parcels: R2
 * writes a callbacks object with ne.e under code 8, and g sends code 11 and turns the binder in
 * its reply into an e2_2.
 */
package i2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import j3.le;
import j3.ne;

public final class VideoControllerProxy extends le implements b2_2 {
    public VideoControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController");
    }

    @Override // i2.b2_2
    public final float b() {
        throw null;
    }

    @Override // i2.b2_2
    public final float e() {
        throw null;
    }

    @Override // i2.b2_2
    public final float h() {
        throw null;
    }

    @Override // i2.b2_2
    public final e2_2 g() {
        e2_2 callbacks;
        // Code 11 selects the remote call. Its reply holds a strong binder that may be null, and a
        // null binder gives a null result.
        Parcel reply = d0(M(), 11);
        IBinder readStrongBinder = reply.readStrongBinder();
        if (readStrongBinder == null) {
            callbacks = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
            // A binder from the same process yields its own local e2_2. Any other binder is
            // wrapped in a c2_2.
            callbacks = queryLocalInterface instanceof e2_2 ? (e2_2) queryLocalInterface : new c2_2(readStrongBinder);
        }
        reply.recycle();
        return callbacks;
    }

    @Override // i2.b2_2
    public final void R2(e2_2 callbacks) {
        Parcel data = M();
        ne.e(data, callbacks);
        p0(data, 8);
    }
}
