package filteractions;

import android.view.View;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

/**
 * Runs when the "did you know" banner has come in: its OK button now sends it off to the left,
 * shrinking, and once gone it is put back to the right, hidden, for the next time.
 */
public final class DoYouKnowEndAction implements Runnable {
    public final int kind;
    public final FilterActivity activity;

    public DoYouKnowEndAction(int kind, FilterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.okButton.setOnClickListener(view -> {
            final View banner = activity.doYouKnowLayout;
            final int width = activity.getResources().getDisplayMetrics().widthPixels;
            banner.animate()
                    .translationX(-width)
                    .scaleX(0)
                    .scaleY(0)
                    .setDuration(1000)
                    .withEndAction(() -> {
                        banner.setTranslationX(width);
                        banner.requestLayout();
                        banner.setVisibility(View.GONE);
                    })
                    .start();
        });
    }
}
