/*
 * Client-side binder proxy for the multi-instance invalidation service. Each call writes the
 * interface token and its arguments into a pooled Parcel in a fixed order, sends them with a
 * transaction code, and recycles the parcels afterwards.
 */
package app.db2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationServiceProxy implements IInvalidationService {
    public final IBinder binder;

    public InvalidationServiceProxy(IBinder iBinder) {
        super();
        binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void broadcastInvalidation(String[] tableNames, int clientId) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
            data.writeInt(clientId);
            data.writeStringArray(tableNames);
            // Code 3 with flag 1, IBinder.FLAG_ONEWAY, returns without waiting for the service, so
            // no reply parcel is passed.
            this.binder.transact(3, data, null, 1);
        }
        finally {
            data.recycle();
        }
    }

    @Override
    public final int registerCallback(InvalidationCallback invalidationCallback, String name) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                // Arguments go in the order the service reads them: token, then callback, then
                // name.
                data.writeStrongInterface(invalidationCallback);
                data.writeString(name);
                // Code 1 blocks until the reply arrives. readException rethrows any failure the
                // service reported before the returned id is read.
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readInt();
            }
            finally {
                reply.recycle();
                data.recycle();
            }
        }
        catch (Throwable t) {
            // Throws t itself, including a checked RemoteException, without wrapping; the return
            // type only lets this line be written as a throw.
            throw rethrowUnchecked(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T)t;
    }

}
