/*
 * Groups a list of app items under an integer group type and lets callers pick out the items whose
 * type is in a list of wanted types. AppItem is a plain holder that nests small holders for
 * labels, group category and keywords, package class name, tag, origin and size/version stats.
 * None of the nested types carry behaviour beyond accessors. The only logic is filterByTypes,
 * which reads each item's type through AppItem.typeOf.
 */
package app.automation;

import java.util.ArrayList;
import java.util.List;

public class AppGroup {
    public int groupType;
    public List<AppItem> apps;

    public List<AppItem> getApps() {
        return apps;
    }

    public int getGroupType() {
        return groupType;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in
     * filterByTypes.
     */
    public void setApps(List<AppItem> apps) {
        this.apps = apps;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * The result is ordered by filterTypes first, then by position in apps. For example, filter
     * [2, 1] over items typed [1, 2, 1] returns the type-2 item, then both type-1 items. A type
     * listed twice adds its matches twice. An empty filter list gives an empty result, and a null
     * apps list throws NullPointerException once the loop is entered.
     */
    public List<AppItem> filterByTypes(List<Integer> filterTypes) {
        List<AppItem> items = new ArrayList<>();
        for (Integer filterType : filterTypes) {
            for (AppItem item : getApps()) {
                // Both sides are ints after unboxing, so this is a numeric comparison; a null
                // Integer in filterTypes throws NullPointerException here.
                if (AppItem.typeOf(item) == filterType.intValue()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Flat record for one app. The nested types only group related strings and numbers and hold no
     * link back to the item.
     */
    public static class AppItem {
        public int index;
        public AppLabel labelInfo;
        public AppGroupInfo groupInfo;
        public String packageName;
        /**
         * The value compared by filterByTypes through typeOf.
         */
        public int type;
        public String title;
        public String alias;
        public AppPackage packageInfo;
        public AppTag tag;
        public AppSource source;
        public AppStats stats;

        /**
         * Static accessor used by filterByTypes; a null item throws NullPointerException.
         */
        public static int typeOf(AppItem item) {
            return item.type;
        }

        public AppSource getSource() {
            return source;
        }

        public AppStats getStats() {
            return stats;
        }

        public AppTag getTag() {
            return tag;
        }

        public String getAlias() {
            return alias;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getIndex() {
            return index;
        }

        public AppGroupInfo getGroupInfo() {
            return groupInfo;
        }

        public AppLabel getLabelInfo() {
            return labelInfo;
        }

        public String getPackageName() {
            return packageName;
        }

        public AppPackage getPackageInfo() {
            return packageInfo;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setTag(AppTag tag) {
            this.tag = tag;
        }

        public void setStats(AppStats stats) {
            this.stats = stats;
        }

        public void setGroupInfo(AppGroupInfo groupInfo) {
            this.groupInfo = groupInfo;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setLabelInfo(AppLabel labelInfo) {
            this.labelInfo = labelInfo;
        }

        public void setPackageInfo(AppPackage packageInfo) {
            this.packageInfo = packageInfo;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSource(AppSource source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class AppTag {
            public String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class AppPackage {
            public String className;

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }
        }

        /**
         * Size, version, path and app name for one item; size is an int, so it cannot hold values
         * above Integer.MAX_VALUE.
         */
        public static class AppStats {

            public String appName;
            public String versionName;
            public String path;
            public int size;

            public String getAppName() {
                return appName;
            }

            public String getVersionName() {
                return versionName;
            }

            public String getPath() {
                return path;
            }

            public int getSize() {
                return size;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }
        }

        public static class AppSource {
            public String origin;

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }
        }

        /**
         * Category string and keyword list; setKeywords keeps the caller's list reference rather
         * than copying it.
         */
        public static class AppGroupInfo {
            public String category;
            public List<String> keywords;

            public String getCategory() {
                return category;
            }

            public List<String> getKeywords() {
                return keywords;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setKeywords(List<String> keywords) {
                this.keywords = keywords;
            }
        }

        public static class AppLabel {
            public String primary;
            public String secondary;

            public String getPrimary() {
                return primary;
            }

            public String getSecondary() {
                return secondary;
            }

            public void setPrimary(String primary) {
                this.primary = primary;
            }

            public void setSecondary(String secondary) {
                this.secondary = secondary;
            }
        }
    }
}
