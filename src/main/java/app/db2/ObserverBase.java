/*
 * Abstract base for Observer implementations that adds no members.
 */
package app.db2;

import sqlite.Observer;

public abstract class ObserverBase implements Observer {
}
