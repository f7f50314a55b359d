/*
 * Immutable ParticipantActions holding one int index fixed at construction.
 */
package app.registry;

public final class IndexedValue implements ParticipantActions {
    public final int index;

    //constructor
    public IndexedValue(int index) {
        this.index = index;
    }
}
