/*
 * Callback receiving a loaded list plus an int whose meaning each caller defines.
 */
package app.cards.query;

import java.util.List;

public interface ListResultCallback {
    void onLoaded(int index, List items);
}
