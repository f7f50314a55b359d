package app.model;

/**
 * Marks an object that carries an item (and where it sits) from a list to the code that handles it.
 */
public interface ItemHolder {
}
