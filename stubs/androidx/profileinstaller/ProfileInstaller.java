// Stand-in for androidx.profileinstaller.ProfileInstaller (not on the class path). There is no
// ART profile to install on the JVM, so writing it does nothing.
package androidx.profileinstaller;

import android.content.Context;

public class ProfileInstaller {
    public static void writeProfile(Context context) {
    }

    public interface DiagnosticsCallback {
        void onDiagnosticReceived(int code, Object data);

        void onResultReceived(int code, Object data);
    }
}
