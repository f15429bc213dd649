/*
 * Selectable entry for a named folder that holds a list of java.io.File objects. Deleting it
 * passes each file's path to FileUtils.deleteRecursively.
 */
package app.cache.select;

import app.tools.FileUtils;

import java.io.File;
import java.util.List;

public class FileListItem extends SelectItem
{
  public String folderName;
  public List<File> files;

  @Override
  public void deleteFiles()
  {
    // Assumes files has been set; the loop does not check for null.
    for (File file:files)
    {
      FileUtils.deleteRecursively(file.getPath());
    }
  }

  public List<File> getFiles()
  {
    return files;
  }

  public String getFolderName()
  {
    return folderName;
  }

  public void setFiles(List<File> files)
  {
    this.files = files;
  }

  public void setFolderName(String folderName)
  {
    this.folderName = folderName;
  }
}
