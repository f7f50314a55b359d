/*
 * A single-method callback that receives an int; FaceCutOptionsFragment stores one as its
 * listener.
 */
package app.colors;

public interface ValueCallback {

    void onValueChanged(int value);
}
