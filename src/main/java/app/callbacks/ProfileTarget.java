package app.callbacks;

public final class ProfileTarget {
	/**
	 * Pairs a RequestFeedbackFragment with a name. Both are fixed at construction.
	 */
	public final RequestFeedbackFragment page;
	public final String name;

	public ProfileTarget(RequestFeedbackFragment page, String name) {
		this.page = page;
		this.name = name;
	}
}
