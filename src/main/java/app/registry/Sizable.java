/*
 * Declares a single method, size(), returning an int value.
 */
package app.registry;

public interface Sizable {

    int size();
}
