package app.tools;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * null 显示为空串
     */
    public static String format(Object obj) {
        return obj == null ? "" : obj.toString();
    }
}
