/*
 * Abstract action that subclasses run against a given Observer.
 */
package app.db2;

import sqlite.Observer;

public abstract class ObserverCallback {
    public abstract void dispatch(Observer observer);
}
