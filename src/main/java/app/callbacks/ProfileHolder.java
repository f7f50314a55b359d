package app.callbacks;

public final class ProfileHolder {
	/**
	 * Holds a single proposals screen that cannot be reassigned.
	 */
	public final RequestFeedbackFragment host;

	public ProfileHolder(RequestFeedbackFragment host) {
		this.host = host;
	}
}
