/*
 * Saves any serializable object to a named file in the app's cache directory with Java
 * serialization and reads it back. cache overwrites the whole file each time. fetchCache returns
 * null when the file is missing or cannot be read.
 */
package com.weather.app.core.http;

import com.weather.app.core.MyFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class HttpCache {
    /**
     * Resolved once when the class loads, so the application object must exist before either
     * method is first called.
     */
    private static File cacheDir = MyFactory.getApplication().getCacheDir();

    public static void cache(String fileName, Object obj) {
        File file = new File(cacheDir, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file))) {
            oos.writeObject(obj);
            oos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static <T> T fetchCache(String fileName) {
        File file = new File(cacheDir, fileName);
        if (!file.exists()) {
            return null;
        }

        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
            Object o = ois.readObject();
            // This cast is unchecked: a stored object of another type fails only where the caller
            // assigns it.
            return (T) o;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
