package app.backpress;

public interface PrioritizedBackHandler {
    /**
     * Notify if the back press is consumed or not. If this function return false, the lower priority will get the notification
     * @return true if consumed
     */
    public boolean onBackPressed();
    public int getPriority();
}
