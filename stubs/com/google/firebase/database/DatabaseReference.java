// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseReference: a path
// in the tree that FirebaseDatabase keeps in a local JSON file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class DatabaseReference {

    private static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String relative = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, path.isEmpty() ? relative : path + "/" + relative);
    }

    /**
     * A child with a new unique key: 8 characters of the time in milliseconds, then 12 random
     * ones, from an alphabet in ASCII order, so keys sort in the order they were made.
     */
    public DatabaseReference push() {
        StringBuilder key = new StringBuilder();
        long time = System.currentTimeMillis();
        for (int i = 7; i >= 0; i--) key.append(KEY_CHARS.charAt((int) ((time >>> (6 * i)) & 63)));
        for (int i = 0; i < 12; i++) key.append(KEY_CHARS.charAt(random.nextInt(64)));
        return child(key.toString());
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Writes value here (a POJO goes in as a map of its getters); null removes the entry. */
    public Task<Void> setValue(Object value) {
        try {
            database.write(path, ValueMapper.toJson(value));
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Nothing to do: the local file is the whole database. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Reads this place once and hands it to the listener on the main looper. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot snapshot;
            try {
                snapshot = new DataSnapshot(getKey(), database.read(path));
            } catch (Exception e) {
                listener.onCancelled(DatabaseError.fromException(e));
                return;
            }
            listener.onDataChange(snapshot);
        });
    }
}
