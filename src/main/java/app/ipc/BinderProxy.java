/*
 * Base for IPC client classes that wraps a remote IBinder and its interface descriptor. A subclass
 * calls obtainRequestParcel() to get a parcel already stamped with the descriptor and writes its
 * arguments. It then hands the parcel to transactOneway() or transactAndRead(), which send it and
 * recycle it. asBinder() exposes the wrapped binder so the proxy can be passed through IInterface
 * APIs.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    /**
     * Sends with FLAG_ONEWAY and no reply parcel. The request is always recycled, so
     * callers must not touch it afterwards.
     */
    protected final void transactOneway(int code, Parcel request) {
        try {
            try {
                // FLAG_ONEWAY makes transact return without waiting for the remote side, which is
                // why no reply parcel is passed.
                this.remote.transact(code, request, null, IBinder.FLAG_ONEWAY);
            } finally {
                request.recycle();
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only satisfies the compiler; the original
            // Throwable, checked or not, leaves the method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Blocking call with flags 0. readException() rethrows any exception the remote side wrote
     * into the reply. The finally block recycles both parcels even then, so callers get no reply
     * data back and must not reuse the request.
     */
    protected final void transactAndRead(int code, Parcel request) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            this.remote.transact(code, request, response, 0);
            response.readException();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The token must come first because the receiving stub checks it with enforceInterface
        // before reading arguments, as BinderStub.onTransact does for app codes.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
