package app.ui.source;

/**
 * 页面来源映射器。
 * 将页面来源映射为分类：
 * 0 - 清理及其他，1 - 加速，2 - 降温，3 - 电池（与结果页的类型相同）。
 */
public class PageSourceMapper {

    /**
     * 页面 source 转换到分类
     */
    public static int toSourceCategory(String pageSource) {
        // pageSource must not be null, because a switch on a null String throws
        // NullPointerException. Unknown values fall through to 0.
        switch (pageSource) {
            case "page_boost":     // 加速
            case "pull_boost":
                return 1;

            case "pull_uninstall":     // 卸载应用
                return 0;

            case "page_uninstall":
                return 0;

            case "page_clean":     // 缓存清理
            case "pull_clean":
                return 0;

            case "pull_cool":      // 手机降温
            case "page_cool":
                return 2;
            case "page_battery":       // 电池监测
            case "page_charge":        // 充电保护
            case "pull_battery":
                return 3;
            default:
                return 0;
        }
    }
}
