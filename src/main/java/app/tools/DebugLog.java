/*
 * Offers info, warn and error entry points that take a tag and a message; BUFFER_SIZE evaluates to
 * 3072.
 */
package app.tools;

/**
 * 调试日志工具，当前各方法均为空实现
 */
public class DebugLog {

    public static final int BUFFER_SIZE = 3 * 1024;

    public static void logInfo(String tag, String message) {
    }

    public static void logWarn(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }
}
