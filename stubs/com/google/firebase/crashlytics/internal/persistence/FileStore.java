// Stand-in for com.google.firebase.crashlytics.internal.persistence.FileStore (Firebase Crashlytics): the directory
// Crashlytics keeps its files in.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public interface FileStore {
    File getFilesDir();
}
