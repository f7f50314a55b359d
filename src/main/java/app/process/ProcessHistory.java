/*
 * Returns this app's recorded process exit reasons, with zero pid and count meaning no filter or
 * limit.
 */
package app.process;

import android.app.ActivityManager;

import java.util.List;

public abstract class ProcessHistory {
	public static List exitReasons(ActivityManager manager) {
		return manager.getHistoricalProcessExitReasons(null, 0, 0);
	}
}
