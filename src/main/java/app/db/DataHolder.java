package app.db;

/**
 * Data access object of the content database's chapter role; no caller queries it yet.
 */
public final class DataHolder {

    public final Object target;

    public DataHolder(Object target) {
        this.target = target;
    }
}
