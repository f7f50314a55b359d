package app.db;

/**
 * Data access for the actor table of the content database: callers run their queries on the
 * database held in target. listener is the audio listener that the dispatch arms read.
 */
public final class ActorDao {

    public final Object target;

    public Object listener;

    public ActorDao(Object target) {
        this.target = target;
    }
}
