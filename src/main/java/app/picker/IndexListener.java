/*
 * Callback interface that receives a single int index when that index changes.
 */
package app.picker;

public interface IndexListener {
    void onIndexChanged(int i);
}
