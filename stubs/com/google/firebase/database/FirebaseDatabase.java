// Stand-in for Firebase Realtime Database's com.google.firebase.database.FirebaseDatabase. There is
// no server: the whole tree is one JSON file, firebase-database.json in the app's files folder, or
// the file that the system property firebase.database.file names. Every write reads the file,
// changes the tree and writes it back; every read reads it, so data put in the file is seen.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class FirebaseDatabase {

    /** System property: path of the JSON file that holds the tree. */
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    private File file() {
        String path = System.getProperty(FILE_PROPERTY);
        return path != null ? new File(path)
                : new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-database.json");
    }

    private JsonElement readTree() throws IOException {
        File file = file();
        if (!file.exists()) return JsonNull.INSTANCE;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** The value at path ("" is the root, "a/b" a descendant); JsonNull where there is none. */
    synchronized JsonElement read(String path) throws IOException {
        JsonElement node = readTree();
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node.isJsonObject() && node.getAsJsonObject().has(key) ? node.getAsJsonObject().get(key) : JsonNull.INSTANCE;
        }
        return node;
    }

    /**
     * Puts value at path, creating the parents on the way. JsonNull removes the entry, and a place
     * left with no children goes too, as in the real database.
     */
    synchronized void write(String path, JsonElement value) throws IOException {
        JsonElement root = path.isEmpty() ? value : put(readTree(), path.split("/"), 0, value);
        File file = file();
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(root, writer);
        }
    }

    private static JsonElement put(JsonElement node, String[] keys, int index, JsonElement value) {
        JsonObject object = node.isJsonObject() ? node.getAsJsonObject() : new JsonObject();
        JsonElement child = index == keys.length - 1 ? value
                : put(object.has(keys[index]) ? object.get(keys[index]) : JsonNull.INSTANCE, keys, index + 1, value);
        if (child.isJsonNull() || child.isJsonObject() && child.getAsJsonObject().size() == 0) object.remove(keys[index]);
        else object.add(keys[index], child);
        return object;
    }
}
