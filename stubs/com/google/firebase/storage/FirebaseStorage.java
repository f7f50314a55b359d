// Stand-in for Firebase Storage's com.google.firebase.storage.FirebaseStorage: the bucket is a folder
// under the app's files dir (files/firebase-storage), taken from the default FirebaseApp's Context.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File getRoot() {
        return new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage");
    }
}
