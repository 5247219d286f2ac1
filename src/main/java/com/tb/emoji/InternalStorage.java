/*
 * Saves and loads Java-serialized objects, each in its own private file in the app's files
 * directory named by the key. writeObject replaces any earlier file for that key, and readObject
 * returns null when none exists.
 */
package com.tb.emoji;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects in files of the app's files dir, one file per key.
 */
public class InternalStorage {

    /**
     * This is a lazily created single instance, shared by every caller.
     */
    private static InternalStorage instance;

    private final Context context;

    private InternalStorage(Context context) {
        // The application context is held, when available, so the singleton does not keep an
        // activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The method is synchronized so two first calls cannot build two instances. The context passed
     * on any later call is ignored.
     */
    public static synchronized InternalStorage getInstance(Context context) {
        if (instance == null) {
            instance = new InternalStorage(context);
        }
        return instance;
    }

    public void writeObject(String key, Object object) throws IOException {
        // MODE_PRIVATE truncates an existing file, so each write replaces the previous object for
        // that key.
        FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        try {
            oos.writeObject(object);
        } finally {
            oos.close();
        }
    }

    /**
     * Returns the object stored under key, or null when nothing was stored yet.
     */
    public Object readObject(String key) throws IOException, ClassNotFoundException {
        File file = new File(context.getFilesDir(), key);
        // A key that was never written gives null, not an exception.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
        try {
            return ois.readObject();
        } finally {
            ois.close();
        }
    }
}
