package app.storage.junk.model;

import java.io.File;
import java.util.List;

/**
 * A named group of junk files and their total size.
 */
public class JunkFileGroup {

    public String name;
    public long size;
    public List<File> files;

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }
}
