/*
 * Receives the remote app set ID reply over Binder and completes the waiting task. onTransact
 * unpacks a Status and an optional ID parcel. It then sets either a result or an exception on the
 * TaskSource held by the AppSetIdCallbackHolder subclass.
 */
package app.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.api.ApiFailure;
import app.appsetid.AppSetIdParcel;
import app.appsetid.AppSetIdResult;
import app.tasks.TaskSource;

public class AppSetIdCallbackStub extends Binder implements IInterface {
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to Binder's own handling. User codes must carry this
        // interface's descriptor token.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (code != 1) {
            return false;
        }
        int unused = ParcelHelper.marker;
        // Each value is preceded by an int flag, and a flag of 0 means the value was left out and
        // reads as null.
        Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
        AppSetIdParcel parcelInfo = data.readInt() == 0 ? null : (AppSetIdParcel) AppSetIdParcel.CREATOR.createFromParcel(data);
        // Because of this cast, only AppSetIdCallbackHolder instances can handle this reply.
        AppSetIdCallbackHolder appSetIdCallbackHolder = (AppSetIdCallbackHolder) this;
        AppSetIdResult result = null;
        if (parcelInfo != null) {
            result = new AppSetIdResult(parcelInfo.id, parcelInfo.kind);
        }
        TaskSource source = appSetIdCallbackHolder.taskSource;
        // A code of 0 or less counts as success. For example, 0 sets the result, which is null if
        // no ID parcel was sent, while a positive code such as 8 fails the task with an ApiFailure
        // wrapping that status.
        if (status.statusCode <= 0) {
            source.task.setResult(result);
        } else {
            source.task.setException(new ApiFailure(status));
        }
        return true;
    }

    public AppSetIdCallbackStub() {
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
