package app.ui.base;

/**
 * 提供结果字符串数组。
 */
public interface ResultProvider {
    /**
     * @return 结果字符串数组
     */
    String[] getResult();
}
