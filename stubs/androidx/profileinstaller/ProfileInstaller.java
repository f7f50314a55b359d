// Stand-in for androidx.profileinstaller.ProfileInstaller (not on the class path). There is no
// ART profile to install on the JVM, so writing it does nothing.
package androidx.profileinstaller;

import android.content.Context;

public class ProfileInstaller {
    public static final int DIAGNOSTIC_CURRENT_PROFILE_EXISTS = 1;
    public static final int DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST = 2;
    public static final int DIAGNOSTIC_REF_PROFILE_EXISTS = 3;
    public static final int DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST = 4;
    public static final int DIAGNOSTIC_PROFILE_IS_COMPRESSED = 5;

    public static void writeProfile(Context context) {
    }

    public interface DiagnosticsCallback {
        void onDiagnosticReceived(int code, Object data);

        void onResultReceived(int code, Object data);
    }
}
