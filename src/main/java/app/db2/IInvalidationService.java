/*
 * Binder interface that broadcasts table invalidations and registers invalidation callbacks.
 */
package app.db2;

import android.os.IInterface;
import android.os.RemoteException;

public interface IInvalidationService extends IInterface {
    void broadcastInvalidation(String[] tableNames, int clientId) throws RemoteException;
    int registerCallback(InvalidationCallback callback, String name);
}
