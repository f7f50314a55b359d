// Stand-in for WorkManager's androidx.work.ForegroundInfo (not on the class path): the value type
// a worker's foreground-info future carries.
package androidx.work;

public final class ForegroundInfo {
}
