/*
 * Hands a SessionHandle to callers through getSession.
 */
package app.db2;

import sqlite.SessionHandle;

public interface SessionHandleProvider {
    public SessionHandle getSession();
}
