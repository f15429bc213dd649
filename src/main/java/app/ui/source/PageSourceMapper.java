package app.ui.source;

/**
 * 页面来源映射器。
 * 将页面来源映射为分类：
 * 1 - 降温，2 - 电池，3 - 其他，4 - 加速。
 */
public class PageSourceMapper {

    /**
     * 页面 source 转换到分类
     */
    public static int toSourceCategory(String pageSource) {
        // pageSource must not be null, because a switch on a null String throws
        // NullPointerException. Unknown values fall through to 3.
        switch (pageSource) {
            case "page_boost":     // 加速
            case "pull_boost":
                return 4;

            case "pull_uninstall":     // 卸载应用
                return 3;

            case "page_uninstall":
                return 3;

            case "page_clean":     // 缓存清理
            case "pull_clean":
                return 3;

            case "pull_cool":      // 手机降温
            case "page_cool":
                return 1;
            case "page_battery":       // 电池监测
            case "page_charge":        // 充电保护
            case "pull_battery":
                return 2;
            default:
                return 3;
        }
    }
}
