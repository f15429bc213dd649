/*
 * Contract that ZensaZaManager implements: scanning visible media, hiding selected files, listing,
 * restoring and deleting hidden ones, selection counts and the tips flags. Through ICMObserver,
 * callers register ZensaZaListener observers for the change callbacks.
 */
package app.zensaza;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import app.cache.tree.TreeNode;
import app.cache.tree.TreeGroup;

import java.util.List;

/**
 * Manager for hidden photos and videos. Most methods take level as a media type (IMAGE_TYPE or
 * VIDEO_TYPE), but replaceGroup and updateGroup take it as a list index. Observers register a
 * ZensaZaListener.
 */
public interface ZensaZaMgr extends ICMMgr, ICMObserver<ZensaZaListener> {

    /**
     * Preference keys whose int value is 0 or absent while tips show, and 1 once dismissed.
     */
    String IMAGE_TIPS_KEY = "private_photo_image_tips";

    String VIDEO_TIPS_KEY = "private_photo_video_tips";

    /**
     * Media type values, used as groupMap keys, FileRecordDao record types and group levels.
     */
    int IMAGE_TYPE = 1;

    int VIDEO_TYPE = 2;


    void deselectAll();

    int getFlatPosition(TreeNode item, int groupPosition, int childPosition, int level);

    void replaceGroup(TreeGroup parent, int level);

    boolean deleteSelectedInGroup(TreeGroup parent, int level);

    TreeGroup getItem(int position, int level);

    void loadGroups(int level);

    boolean shouldShowTips(int level);

    List<TreeNode> getAllItems(int level);

    TreeGroup getGroup(int position);

    boolean makeGroupItemsVisible(TreeGroup group, int level);

    void refreshType(int level);

    boolean deleteItem(TreeNode item, int level);

    void scanImages();

    /**
     * The manager treats this argument as a media type, not a position.
     */
    boolean makeGroupVisible(int position);

    String getImageDir();

    void updateGroup(TreeGroup group, int level);

    boolean makeItemVisible(TreeNode item, int level);

    boolean deleteGoneItems(int level);

    boolean isAllSelected();

    boolean isLoaded();

    int getTotalCount();

    String getVideoDir();

    void setAllSelected(boolean allSelected);

    void dismissTips(int level);

    boolean moveItemsToGone(int level);

    int getItemCount(int level);

    List<TreeGroup> getGroups(int level);

    List<TreeGroup> getAllGroups();

    void scanVideos();
}
