package app.tools;

import android.text.TextUtils;

import cm.lib.core.in.ICMHttpResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP 响应结果解析工具
 * 解析 ICMHttpResult 中的 JSON 响应
 * 响应格式: {"code": 1, ...}
 */
public class HttpResultParser {

    /**
     * 从 ICMHttpResult 的响应内容中提取并解析 JSON
     */
    public static JSONObject parseJson(ICMHttpResult result) {
        String body = getBodyString(result);
        if (TextUtils.isEmpty(body)) {
            return null;
        }

        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取 HTTP 响应原始内容字符串
     */
    public static String getBodyString(ICMHttpResult result) {
        // Null, failed or bufferless results give "", which parseJson turns into null.
        if (result == null || !result.isSuccess() || result.getBuffer() == null) {
            return "";
        }
        // Decodes with the platform default charset.
        return new String(result.getBuffer());
    }

    /**
     * 从 JSON 中解析业务 code 字段，判断是否成功
     * JSON 格式: {"code": 1, ...}，code == 1 表示成功
     */
    public static boolean isSuccessCode(JSONObject json) {
        if (json == null) {
            return false;
        }

        try {
            // A missing code becomes -1 and a code that cannot be read as an int throws. Both give
            // false, so only 1 counts as success.
            int code = json.has("code") ? json.getInt("code") : -1;
            return code == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
