package app.callbacks;

public final class ProfileHolder {
	/**
	 * Holds a single ProfilePage that cannot be reassigned.
	 */
	public final ProfilePage page;

	public ProfileHolder(ProfilePage page) {
		this.page = page;
	}
}
