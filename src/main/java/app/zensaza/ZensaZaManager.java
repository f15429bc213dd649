/*
 * Keeps two views of the device's media: a media-store scan of visible files grouped by parent
 * folder name, and per-type lists of hidden files rebuilt from FileRecordDao records. scanImages
 * or scanVideos fill groups on the thread pool. The UI marks selections, and moveItemsToGone
 * copies each selected file into a private folder, saves a record that points back to the
 * original, and deletes the original. loadGroups reads those records into groupMap, where the
 * restore and delete methods act on selected items. Every change is reported to ZensaZaListener
 * observers through notifyListener, but the bulk methods leave the in-memory lists as they are and
 * only signal onItemsChanged.
 */
package app.zensaza;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsFile;

import app.cache.tree.TreeNode;
import app.cache.tree.TreeGroup;
import app.cache.tree.DefaultFileNode;
import app.cache.tree.FolderNode;
import app.cache.tree.PhotoRecord;
import app.cache.tree.LegacyFileNode;
import f.d.a.k.AppContext;
import app.tools.DebugLog;
import app.tools.FileRecordDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZensaZaManager extends CMObserverIntelligence<ZensaZaListener> implements ZensaZaMgr {

    /**
     * Changed only by setAllSelected and cleared at the start of each scan; it describes the scan
     * list, not groupMap.
     */
    public boolean allSelected;
    /**
     * False from the start of a scan until that scan's onComplete; getTotalCount reports 0 while
     * it is false.
     */
    public boolean loaded;
    /**
     * Runs media scans and record loads off the calling thread; each scan or load call submits one
     * task.
     */
    public ICMThreadPool threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
    // hidden items grouped by folder, keyed by media type
    public SparseArray<List<TreeGroup>> groupMap;
    // folders found by the media store scan
    public List<TreeGroup> groups;
    /**
     * Holds the per-type tips flags read by shouldShowTips and written by dismissTips.
     */
    public SharedPreferences prefs;
    /**
     * Per media type, true while a loadGroups task is pending, so repeated loads of the same type
     * are dropped until onComplete clears it.
     */
    public SparseBooleanArray loadingFlags;

    /**
     * Creates the map on first use, so any caller gets a non-null map even before the constructor
     * has assigned it.
     */
    private SparseArray<List<TreeGroup>> getGroupMap() {
        if (groupMap == null) {
            groupMap = new SparseArray<>();
        }
        return groupMap;
    }

    public ZensaZaManager() {
        groups = new ArrayList<>();
        groupMap = getGroupMap();
        prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication());
        loadingFlags = new SparseBooleanArray();
    }

    /**
     * Both callers pass the parent folder name as title. The image flag picks DefaultFileNode,
     * otherwise LegacyFileNode, and the record links a hidden item to its stored copy and its
     * original path.
     */
    private TreeNode createItem(String title, String filePath, PhotoRecord record, boolean image, long time) {
        TreeNode ret = image ? new DefaultFileNode() : new LegacyFileNode();
        ret.setTitle(title);
        ret.setFilePath(filePath);
        ret.setTime(time);
        ret.setRecord(record);
        return ret;
    }

    /**
     * Scan results carry no record, so deleteItem and makeItemVisible return false for them.
     */
    private TreeNode createItemWithoutRecord(String title, String filePath, boolean image, long time) {
        return createItem(title, filePath, null, image, time);
    }

    @Override
    public void deselectAll() {
        SparseArray<List<TreeGroup>> map = getGroupMap();
        for (int i = 0; i < map.size(); i++) {
            int level = map.keyAt(i);
            List<TreeGroup> groups = map.get(level);
            if (groups != null && !groups.isEmpty()) {
                for (TreeGroup group : groups) {
                    group.setSelected(false);
                }
            }
            map.put(level, groups);
            notifyListener(listener -> {
                listener.onGroupsRefreshed(groups, level);
            });
        }
    }

    @Override
    public int getFlatPosition(TreeNode item, int groupPosition, int childPosition, int level) {
        SparseArray<List<TreeGroup>> map = getGroupMap();
        List<TreeGroup> groups = map.get(level);
        if (item == null || groupPosition < 0 || groups == null || groupPosition >= groups.size()) {
            return childPosition;
        }
        int ret = 0;
        for (int i = 0; i < groupPosition; i++) {
            ret += groups.get(i).getChildCount();
        }
        ret += childPosition;
        return ret;
    }

    @Override
    public void replaceGroup(TreeGroup item, int level) {
        if (item == null) {
            return;
        }
        List<TreeGroup> groups = this.groups;
        if (groups == null) {
            return;
        }
        if (level >= 0 && level < groups.size()) {
            groups.set(level, item);
            notifyListener(listener -> {
                listener.onGroupReplaced(item, level);
            });
        }
    }

    @Override
    public boolean deleteSelectedInGroup(TreeGroup parent, int level) {
        List<TreeNode> children = parent == null ? null : parent.getSelectedChildren();
        if (children == null || children.isEmpty()) {
            return false;
        }
        for (TreeNode child : children) {
            if (deleteItem(child, level)) {
                parent.removeChild(child);
            }
        }
        notifyListener(listener -> {
            listener.onGroupChanged(parent);
        });
        return true;
    }

    @Override
    public TreeGroup getItem(int position, int level) {
        List<TreeGroup> groups = getGroupMap().get(level);
        if (groups == null || position < 0 || position >= groups.size()) {
            return null;
        }
        return groups.get(position);
    }

    @Override
    public void loadGroups(int level) {
        if (loadingFlags.get(level)) {
            return;
        }
        loadingFlags.put(level, true);
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                List<TreeGroup> groups = getGroupMap().get(level);
                List<PhotoRecord> records = FileRecordDao.listByType(level);
                // With no records the type's slot becomes an empty list rather than null, so
                // getGroups returns an empty list for that type.
                if (records == null || records.isEmpty()) {
                    getGroupMap().put(level, new ArrayList<>());
                    return;
                }
                if (groups == null) {
                    groups = new ArrayList<>();
                }
                // Built in a new list and put in the map when complete, so a list obtained earlier
                // from getGroups is never changed while the UI reads it.
                groups = new ArrayList<>();
                List<String> names = new ArrayList<>();
                // Any level other than IMAGE_TYPE builds LegacyFileNode children.
                boolean image = level == IMAGE_TYPE;
                for (PhotoRecord record : records) {
                    // record.getName() is the path of the hidden copy; records whose copy no
                    // longer exists are skipped but stay in the store.
                    File file = new File(record.getName());
                    if (!file.exists()) {
                        continue;
                    }
                    // Groups by the stored folder name, which moveItemsToGone saved from the node
                    // title; indexOf over names keeps the groups in first-seen record order.
                    String parentName = record.getPath();
                    int i = names.indexOf(parentName);
                    if (i < 0) {
                        TreeGroup item = new FolderNode();
                        item.setLevel(level);
                        item.addChild(createItem(record.getPath(), record.getName(), record, image, file.lastModified()));
                        item.setTitle(parentName);
                        names.add(parentName);
                        groups.add(item);
                    } else {
                        TreeGroup list = groups.get(i);
                        list.addChild(createItem(parentName, record.getName(), record, image, file.lastModified()));
                        groups.set(i, list);
                    }
                }
                // The type's list is replaced in one put, after every record has been processed.
                getGroupMap().put(level, groups);
            }

            @Override
            public void onComplete() {
                // Listeners receive whatever list the map holds for the type at completion, which
                // is an empty list when there were no records.
                super.onComplete();
                notifyListener(listener -> {
                    listener.onGroupsLoaded(getGroupMap().get(level), level);
                });
                loadingFlags.put(level, false);
            }
        });
    }

    @Override
    public boolean shouldShowTips(int level) {
        return prefs.getInt(getTipsKey(level), 0) == 0;
    }

    @Override
    public List<TreeNode> getAllItems(int level) {
        List<TreeGroup> groups = getGroupMap().get(level);
        if (groups == null || groups.isEmpty()) {
            return null;
        }
        List<TreeNode> ret = new ArrayList<>();
        List<TreeNode> children;
        for (TreeGroup group : groups) {
            children = group.getChildren();
            if (children != null && !children.isEmpty()) {
                ret.addAll(children);
            }
        }
        return ret;
    }

    @Override
    public TreeGroup getGroup(int position) {
        if (position < 0 || groups == null || groups.isEmpty()) {
            return null;
        }
        return groups.get(position);
    }

    @Override
    public boolean makeGroupItemsVisible(TreeGroup group, int level) {
        List<TreeNode> children = group == null ? null : group.getSelectedChildren();
        if (children == null || children.isEmpty()) {
            return false;
        }
        for (TreeNode child : children) {
            if (makeItemVisible(child, level)) {
                group.removeChild(child);
            }
        }
        notifyListener(listener -> {
            listener.onGroupChanged(group);
        });
        return true;
    }

    @Override
    public void refreshType(int level) {
        notifyListener(listener -> listener.onTypeChanged(level));
    }

    @Override
    public boolean deleteItem(TreeNode item, int level) {
        PhotoRecord record = item == null ? null : item.getRecord();
        if (record == null) {
            return false;
        }
        File file = new File(record.getName());
        if (!file.exists()) {
            return false;
        }
        if (file.delete()) {
            notifyListener(listener -> {
                listener.onItemDeleted(item);
            });
            boolean ret = FileRecordDao.deleteRecord(record);
            if (ret) {
                notifyListener(listener -> {
                    listener.onItemsChanged(level);
                });
            }
            return ret;
        }
        return false;
    }

    @Override
    public void scanImages() {
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onComplete() {
                super.onComplete();
                loaded = true;
                notifyListener(listener -> {
                    listener.onAllGroupsLoaded(groups);
                });
            }

            @Override
            public void onRun() {
                scanMediaStore(true);
            }
        });
    }

    @Override
    public boolean makeGroupVisible(int level) {
        List<TreeGroup> groups = getGroupMap().get(level);
        if (groups == null || groups.isEmpty()) {
            return false;
        }
        List<TreeNode> children;
        for (TreeGroup group : groups) {
            children = group == null ? null : group.getSelectedChildren();
            if (children == null || children.isEmpty()) {
                continue;
            }
            for (TreeNode child : children) {
                PhotoRecord record = child == null ? null : child.getRecord();
                if (record == null) {
                    continue;
                }
                File file = new File(record.getName());
                if (!file.exists()) {
                    continue;
                }
                // getData holds the original path that moveItemsToGone stored.
                String filePath = record.getData();
                boolean success = UtilsFile.copyFile(record.getName(), filePath);
                boolean deleteFileSuccess = false;
                DebugLog.logInfo(ZensaZaManager.class.getSimpleName(), "visibleZensaZaItem filPath=" + record.getName() + ",saveFilePath=" + filePath + ",copySuccess=" + success);
                if (success) {
                    if (!FileRecordDao.deleteRecord(record)) {
                        continue;
                    }
                    deleteFileSuccess = file.delete();
                }
                DebugLog.logInfo(ZensaZaManager.class.getSimpleName(), "visibleZensaZaItem filPath=" + record.getName() + ",saveFilePath=" + filePath + ",copySuccess=" + success + ",deleteFileSuccess=" + deleteFileSuccess);
            }
        }
        notifyListener(listener -> listener.onItemsChanged(level));
        return true;
    }

    @Override
    public String getImageDir() {
        return getBaseDir() + "picture/";
    }

    @Override
    public void updateGroup(TreeGroup group, int level) {
        if (group == null) {
            return;
        }
        SparseArray<List<TreeGroup>> groupMap = getGroupMap();
        List<TreeGroup> groups = groupMap.get(group.getLevel());
        if (groups == null || level < 0 || level >= groups.size()) {
            return;
        }
        groups.set(level, group);
        groupMap.put(group.getLevel(), groups);
        int finalLevel = level;
        notifyListener(listener -> {
            listener.onGroupItemChanged(group, finalLevel, group.getLevel());
        });
    }

    @Override
    public boolean makeItemVisible(TreeNode item, int level) {
        PhotoRecord record = item == null ? null : item.getRecord();
        if (record == null) {
            return false;
        }
        File file = new File(record.getName());
        if (!file.exists()) {
            return false;
        }
        String filePath = record.getData();
        boolean success = UtilsFile.copyFile(record.getName(), filePath);
        DebugLog.logInfo(ZensaZaManager.class.getSimpleName(), "visibleZensaZaItem filPath=" + record.getName() + ",saveFilePath=" + filePath + ",copySuccess=" + success);
        if (success) {
            if (!FileRecordDao.deleteRecord(record)) {
                return false;
            }
            notifyListener(listener -> {
                listener.onItemHidden(item);
            });
            notifyListener(listener -> {
                listener.onItemsChanged(level);
            });
            return file.delete();
        }
        return false;
    }

    @Override
    public boolean deleteGoneItems(int level) {
        List<TreeGroup> groups = getGroupMap().get(level);
        if (groups == null || groups.isEmpty()) {
            return false;
        }
        List<TreeNode> children;
        for (TreeGroup group : groups) {
            children = group == null ? null : group.getSelectedChildren();
            if (children == null || children.isEmpty()) {
                continue;
            }
            for (TreeNode child : children) {
                PhotoRecord record = child == null ? null : child.getRecord();
                if (record == null) {
                    continue;
                }
                File file = new File(record.getName());
                if (!file.exists()) {
                    continue;
                }
                boolean deleteFileSuccess = file.delete();
                boolean deleteDataSuccess = false;
                if (deleteFileSuccess) {
                    deleteDataSuccess = FileRecordDao.deleteRecord(record);
                }
                DebugLog.logInfo(ZensaZaManager.class.getSimpleName(), "deleteSelectedGoneZensaZaBeanList deleteFileSuccess=" + deleteFileSuccess + ",deleteDataSuccess=" + deleteDataSuccess);
            }
        }
        notifyListener(listener -> {
            listener.onItemsChanged(level);
        });
        return true;
    }

    @Override
    public boolean isAllSelected() {
        return allSelected;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public int getTotalCount() {
        int ret = 0;
        if (groups == null || groups.isEmpty() || !loaded) {
            return ret;
        }
        for (TreeGroup group : groups) {
            ret += group.getSelectedCount();
        }
        return ret;
    }

    @Override
    public String getVideoDir() {
        return getBaseDir() + "video/";
    }

    @Override
    public void setAllSelected(boolean selected) {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        allSelected = selected;
        for (TreeGroup group : groups) {
            group.setSelected(selected);
        }
    }

    @Override
    public void dismissTips(int level) {
        prefs.edit().putInt(getTipsKey(level), 1).apply();
    }

    @Override
    public boolean moveItemsToGone(int level) {
        if (groups == null || groups.isEmpty()) {
            return false;
        }
        String folderDir = level == IMAGE_TYPE ? getImageDir() : getVideoDir();
        File dir = new File(folderDir);
        if (!dir.exists()) {
            boolean mkdirsSuccess = dir.mkdirs();
            if (!mkdirsSuccess) {
                DebugLog.logWarn(ZensaZaManager.class.getSimpleName(), "goneSelectZensaZaList mkdirs is fail,path=" + folderDir);
                return false;
            }
        }
        for (int i = 0; i < groups.size(); i++) {
            TreeGroup item = groups.get(i);
            if (!item.isSelected() || item.getSelectedCount() == 0) {
                continue;
            }
            for (TreeNode bean : item.getChildren()) {
                if (!bean.isSelected()) {
                    continue;
                }
                File chileFile = new File(bean.getFilePath());
                if (!chileFile.exists()) {
                    continue;
                }
                // For example, if picture/a.jpg exists the copy becomes 1_a.jpg, then 2_a.jpg, and
                // so on to the first free n.
                String newFilePath = folderDir + chileFile.getName();
                // A file of the same name hidden from another folder keeps its copy: this one
                // takes a numbered name.
                for (int n = 1; new File(newFilePath).exists(); n++) {
                    newFilePath = folderDir + n + "_" + chileFile.getName();
                }
                boolean copySuccess = UtilsFile.copyFile(bean.getFilePath(), newFilePath);
                if (!copySuccess) {
                    continue;
                }
                // The later readers use these fields as follows: data is the original path for
                // restoring, name is the hidden copy, path is the folder title used by loadGroups
                // for grouping, and type is the key for listByType. count holds the group index
                // and size the time of hiding.
                PhotoRecord record = new PhotoRecord();
                record.setData(bean.getFilePath());
                record.setName(newFilePath);
                record.setPath(bean.getTitle());
                record.setCount(i);
                record.setSize(System.currentTimeMillis());
                record.setType(level);
                FileRecordDao.saveRecord(record);
                // The record is saved before the original is deleted; a failed delete is only
                // logged, and the file then exists in both places.
                boolean deleteFileSuccess = chileFile.delete();
                DebugLog.logInfo(ZensaZaManager.class.getSimpleName(), "goneSelectZensaZaList filePath=" + chileFile.getPath() + ",newFilePath=" + newFilePath + ",deleteChildFile deleteSuccess=" + deleteFileSuccess);
            }
        }
        // The scan list is not updated here; listeners only get onItemsChanged for the type.
        notifyListener(listener -> {
            listener.onItemsChanged(level);
        });
        return true;
    }

    @Override
    public int getItemCount(int level) {
        List<TreeGroup> groups = getGroupMap().get(level);
        if (groups == null || groups.isEmpty()) {
            return 0;
        }
        int ret = 0;
        for (TreeGroup group : groups) {
            ret += group.getSelectedCount();
        }
        return ret;
    }

    @Override
    public List<TreeGroup> getGroups(int level) {
        return getGroupMap().get(level);
    }

    @Override
    public List<TreeGroup> getAllGroups() {
        return groups;
    }

    @Override
    public void scanVideos() {
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onComplete() {
                super.onComplete();
                loaded = true;
                notifyListener(listener -> {
                    listener.onAllGroupsLoaded(groups);
                });
            }

            @Override
            public void onRun() {
                scanMediaStore(false);
            }
        });
    }

    private void scanMediaStore(boolean image) {
        // Runs on the pool thread and resets loaded and allSelected before querying. The folders
        // are built in a new list that replaces groups when complete, so the UI never reads a
        // list that is being filled. A null cursor leaves groups empty.
        List<TreeGroup> groups = new ArrayList<>();
        loaded = false;
        allSelected = false;
        List<String> names = new ArrayList<>();
        // Queried with no projection, selection or sort order; only the DATA column, the file
        // path, is read from each row.
        Uri uri = image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        long itemStart = System.currentTimeMillis();
        ContentResolver resolver = AppContext.getApplication().getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor == null) {
            this.groups = groups;
            return;
        }
        int index;
        while (cursor.moveToNext()) {
            index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            String path = cursor.getString(index);
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            // Groups by the parent directory's name alone, so /a/Camera/x.jpg and /b/Camera/y.jpg
            // land in one group titled Camera.
            File parent = file.getParentFile();
            String parentName = parent.getName();
            DebugLog.logInfo(ZensaZaManager.class.getSimpleName(), "scanData path=" + path + ",parentName=" + parentName + ",fileName=" + file.getName());
            // indexOf over names keeps groups in the order their folders first appear in the
            // cursor.
            int itemIndex = names.indexOf(parentName);
            if (itemIndex < 0) {
                TreeGroup item = new FolderNode();
                item.setLevel(image ? IMAGE_TYPE : VIDEO_TYPE);
                item.setTitle(parentName);
                TreeNode bean = createItemWithoutRecord(parentName, path, image, file.lastModified());
                item.addChild(bean);
                names.add(parentName);
                groups.add(item);
            } else {
                TreeGroup item = groups.get(itemIndex);
                TreeNode temp = createItemWithoutRecord(parentName, path, image, file.lastModified());
                item.addChild(temp);
                groups.set(itemIndex, item);
            }
        }
        cursor.close();
        this.groups = groups;
        long itemTime = System.currentTimeMillis() - itemStart;
        DebugLog.logInfo(ZensaZaManager.class.getSimpleName(), "scanData userTime=" + itemTime + "ms");
    }

    private String getBaseDir() {
        // Prefers the app-specific DCIM directory with zensaza/.nomedia/ appended; when that
        // directory is unavailable, the external storage root is used as given.
        File sdcardAppDir = AppContext.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (sdcardAppDir == null) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return sdcardAppDir.getAbsolutePath() + "/zensaza/.nomedia/";
    }

    private String getTipsKey(int level) {
        // IMAGE_TYPE maps to the image key and every other level to the video key.
        return level == IMAGE_TYPE ? IMAGE_TIPS_KEY : VIDEO_TIPS_KEY;
    }
}
