package app.auth;

import androidx.appcompat.widget.y_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.u0_2;

/**
 * Each instance owns its own back stack, state holders and callback manager. ready starts false.
 */
public final class ScreenViewModel extends u0_2 {
    public final y_2 backStack = new y_2();
    public final c0_2 loadingState = new c0_2();
    public final c0_2 errorState = new c0_2();
    public final com.facebook.internal.i_2 callbackManager = new com.facebook.internal.i_2();
    public boolean ready;
}
