// Stand-in for Firebase Storage's com.google.firebase.storage.StorageReference: an object in the local
// bucket folder (see FirebaseStorage); its download URL is the file's own file:// Uri.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Objects are plain files under the local bucket folder, not in a remote bucket, and toString
 * always names the bucket "local".
 */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(segment);
            }
        }
        return new StorageReference(storage, sb.toString());
    }

    /** Copies the stream into the object's file (the stream is closed when done). */
    public UploadTask putStream(InputStream stream) {
        // The copy runs on the calling thread, so the returned task is already finished; the
        // library's upload runs in the background after putStream returns.
        UploadTask task = new UploadTask();
        File file = file();
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Could not create " + parent);
            }
            long total = 0;
            try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                }
            }
            task.complete(task.new TaskSnapshot(this, total));
        } catch (IOException e) {
            task.fail(new StorageException("An unknown error occurred, please check the HTTP result code and inner "
                    + "exception for server response.", StorageException.ERROR_UNKNOWN, e));
        }
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new StorageException("Object does not exist at location.",
                    StorageException.ERROR_OBJECT_NOT_FOUND, null));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File file() {
        return new File(storage.getRoot(), path);
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
