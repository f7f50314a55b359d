// Stand-in for com.google.android.gms.common.api.internal.RemoteCall (play-services-base, not on the class path):
// a call made on a connected Google Play services client, completing the given result holder.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface RemoteCall<T, U> {
    void accept(T client, U result) throws RemoteException;
}
