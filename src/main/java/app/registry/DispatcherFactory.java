/*
 * Declares one method that produces a Dispatcher for an int value.
 */
package app.registry;

public interface DispatcherFactory {

    Dispatcher create(int value);
}
