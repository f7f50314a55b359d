// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseReference: a place in the
// in-memory tree shared by the whole process. Writes apply at once; their tasks succeed at once.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandomChars = new int[12];

    DatabaseReference(Repo repo, List<String> path) {
        super(repo, path, false, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, Repo.childPath(path, pathString));
    }

    /** A child with a new unique key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return child(nextPushId(System.currentTimeMillis()));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        repo.setValue(path, Repo.toNode(CustomClassMapper.convertToPlainJavaTypes(value)));
        return Tasks.forResult(null);
    }

    /** Writes each value at its path relative to this place, all at once. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            writes.put(Repo.childPath(path, entry.getKey()),
                    Repo.toNode(CustomClassMapper.convertToPlainJavaTypes(entry.getValue())));
        }
        repo.update(writes);
        return Tasks.forResult(null);
    }

    /**
     * Runs the handler on the current data and writes what it returns, with no other write in between;
     * onComplete then runs on the main thread.
     */
    public void runTransaction(final Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        Object node;
        synchronized (repo) {
            node = repo.getNode(path);
            try {
                Transaction.Result result = handler.doTransaction(new MutableData(Repo.copy(node)));
                if (result != null && result.isSuccess()) {
                    node = result.getNode();
                    repo.setValue(path, node);
                    committed = true;
                }
            } catch (Throwable e) {
                error = DatabaseError.fromException(e);
            }
        }
        final DatabaseError completeError = error;
        final boolean completeCommitted = committed;
        final DataSnapshot snapshot = new DataSnapshot(this, Repo.copy(node));
        repo.postEvent(() -> handler.onComplete(completeError, completeCommitted, snapshot));
    }

    private static synchronized String nextPushId(long now) {
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandomChars[i] = RANDOM.nextInt(64);
            }
        } else {
            // same millisecond: add one to the random part so the keys still sort in creation order
            int i = 11;
            while (i >= 0 && lastRandomChars[i] == 63) {
                lastRandomChars[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandomChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            id[8 + i] = PUSH_CHARS.charAt(lastRandomChars[i]);
        }
        return new String(id);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "firebase-in-memory:/" + String.join("/", path);
    }
}
