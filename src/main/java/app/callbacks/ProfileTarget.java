package app.callbacks;

public final class ProfileTarget {
	/**
	 * Pairs a ProfilePage with a name. Both are fixed at construction.
	 */
	public final ProfilePage page;
	public final String name;

	public ProfileTarget(ProfilePage page, String name) {
		this.page = page;
		this.name = name;
	}
}
