/*
 * Maps an int to ParticipantActions; ViewHelper.find implements this with a fallback key.
 */
package app.registry;

public interface Lookup {

    ParticipantActions find(int value);
}
