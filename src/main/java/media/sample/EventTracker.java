/*
 * Checks a code against a static set and, on a match, calls reportIdle, which only calls getClass
 * on the shared timer.
 */
package media.sample;

import sets.IntSet;

import app.user.UserManager;

public abstract class EventTracker {
	public static final IntSet suppressedCodes = new IntSet(1);
	public static final UserManager timer = new UserManager(24);

	public static void logIfSuppressed(int code) {
		if (suppressedCodes.values.contains(code)) {
			reportIdle();
		}
	}

	public static void reportIdle() {
		timer.getClass();
	}
}
