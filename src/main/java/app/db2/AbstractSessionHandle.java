/*
 * Abstract base that is both a SessionHandle and a SessionHandleProvider.
 */
package app.db2;

import sqlite.SessionHandle;

public abstract class AbstractSessionHandle implements SessionHandle, SessionHandleProvider {
}
