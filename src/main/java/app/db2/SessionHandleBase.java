/*
 * Abstract base combining SessionHandle with SessionHandleProvider, adding no members.
 */
package app.db2;

import sqlite.SessionHandle;

public abstract class SessionHandleBase implements SessionHandle, SessionHandleProvider {
}
