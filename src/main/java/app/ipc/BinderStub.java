package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server half. It registers itself under the given descriptor so local queries return this object.
 */
public abstract class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected abstract boolean onTransactInternal(int code, Parcel request, Parcel response, int flags);

    @Override
    public final boolean onTransact(int code, Parcel request, Parcel response, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions and go to Binder's default
        // handling first. App codes must carry the matching interface token.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, request, response, flags))
                return true;
        } else
            request.enforceInterface(getInterfaceDescriptor());

        return onTransactInternal(code, request, response, flags);
    }
}
