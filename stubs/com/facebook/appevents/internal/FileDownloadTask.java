// Stand-in for the Facebook SDK's com.facebook.appevents.internal.FileDownloadTask (not on the
// class path): only the callback told about a downloaded file.
package com.facebook.appevents.internal;

import java.io.File;

public class FileDownloadTask {

    public interface Callback {
        void onComplete(File file);
    }
}
