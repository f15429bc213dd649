// Stand-in for the maker SDK's cm.lib.utils.UtilsFile: file helpers on paths.
package cm.lib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UtilsFile {
    public static boolean isExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean createDirectory(String parent, String name) {
        File dir = new File(parent, name);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Copies a file, creating the target's folders; false when the source is missing or the copy fails. */
    public static boolean copyFile(String src, String dst) {
        if (!isExists(src) || dst == null) {
            return false;
        }
        File target = new File(dst);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Deletes a file, or a folder; a folder with content only when recursive. */
    public static boolean delete(String path, boolean recursive) {
        return path != null && delete(new File(path), recursive);
    }

    private static boolean delete(File file, boolean recursive) {
        File[] children = recursive ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        return file.delete();
    }

    /** Size in bytes of a file, or of a folder with everything in it. */
    public static long getSize(String path) {
        return path == null ? 0 : getSize(new File(path));
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    /** File name (with extension) of the path. */
    public static String getName(String path) {
        return path == null ? null : new File(path).getName();
    }

    /** The name a copy of path takes in another folder. */
    public static String getTargetName(String path) {
        return getName(path);
    }

    public static String getExtensionName(String path) {
        String name = getName(path);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getParentPath(String path) {
        return path == null ? null : new File(path).getParent();
    }
}
