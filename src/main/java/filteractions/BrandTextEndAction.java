package filteractions;

import android.widget.TextView;

/**
 * Ends the slide-in of the brand text shown while recording: after two seconds it slides back
 * out, 150 dp to the left, over two seconds. kind and owner are kept as the caller gave them.
 */
public final class BrandTextEndAction implements Runnable {
    public final int kind;
    public final Object owner;
    public final TextView brandText;

    public BrandTextEndAction(int kind, Object owner, TextView brandText) {
        this.kind = kind;
        this.owner = owner;
        this.brandText = brandText;
    }

    @Override
    public void run() {
        float offset = 150 * brandText.getResources().getDisplayMetrics().density;
        brandText.animate().translationX(-offset).setDuration(2000).setStartDelay(2000).start();
    }
}
