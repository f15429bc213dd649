// Stand-in for the maker SDK's cm.lib.utils.UtilsEncrypt: MD5 and Base64 of strings.
package cm.lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class UtilsEncrypt {
    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String encryptByMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** URL-safe Base64 on one line, so the result can serve as a key or file name. */
    public static String encodeByBase64(String text) {
        return Base64.encodeToString(String.valueOf(text).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
