/*
 * Pairs a java.io.File with a selected flag, a plain holder for the state of a pick list.
 */
package app.automation;

import java.io.File;

public class FileItem {
    public boolean selected;
    public File file;

    public File getFile() {
        return file;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
