// Stand-in for com.facebook.appevents.codeless.ViewIndexingTrigger (Facebook SDK, not on the class path): only
// the listener that a detected shake is reported to (app/dispatch3/ShakeDetector).
package com.facebook.appevents.codeless;

public final class ViewIndexingTrigger {
    public interface OnShakeListener {
        void onShake();
    }
}
