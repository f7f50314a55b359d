/*
 * Binder callback that receives the names of invalidated tables.
 */
package app.db2;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {
    void onInvalidated(String[] tableNames) throws RemoteException;
}
