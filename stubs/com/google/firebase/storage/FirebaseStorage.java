// Stand-in for Firebase Storage's com.google.firebase.storage.FirebaseStorage: the bucket is a folder
// under the app's files dir (files/firebase-storage), taken from the default FirebaseApp's Context.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            File filesDir = FirebaseApp.getInstance().getApplicationContext().getFilesDir();
            instance = new FirebaseStorage(new File(filesDir, "firebase-storage"));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File getRoot() {
        return root;
    }
}
