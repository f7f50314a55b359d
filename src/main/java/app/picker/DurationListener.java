/*
 * On an index change, unchooses and refreshes each chosen duration whose minutes differ, and
 * refreshes the one whose minutes match. It then forwards the index to the adapter's choose
 * callback.
 */
package app.picker;

public final class DurationListener implements IndexListener {
    public final DurationAdapter target;

    public DurationListener(DurationAdapter d) {
        target = d;
    }

    @Override
    public final void onIndexChanged(int index) {
        int i = 0;
        for (Duration duration : target.getDurations()) {
            // i is counted before use, so i - 1 is the item's adapter position.
            i++;
            int minutes = duration.getMinutes();
            if (minutes != index) {
                if (duration.isChosen()) {
                    duration.setChosen(false);
                    target.notifyItemChanged(i - 1);
                }
            } else if (minutes == index) {
                target.notifyItemChanged(i - 1);
            }
        }
        target.getOnDurationChoose().onIndexChanged(index);
    }
}
