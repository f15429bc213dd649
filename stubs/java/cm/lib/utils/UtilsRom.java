// Stand-in for the maker SDK's cm.lib.utils.UtilsRom: which vendor ROM runs, from system properties.
package cm.lib.utils;

import android.os.Build;
import android.text.TextUtils;

public class UtilsRom {
    private static final String[][] ROMS = {
            {"EMUI", "ro.build.version.emui"},
            {"MIUI", "ro.miui.ui.version.name"},
            {"OPPO", "ro.build.version.opporom"},
            {"VIVO", "ro.vivo.os.version"},
            {"FLYME", "ro.build.display.id"},
    };

    private static String prop(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String[] rom() {
        for (String[] rom : ROMS) {
            String value = prop(rom[1]);
            if (!TextUtils.isEmpty(value) && (!"FLYME".equals(rom[0]) || value.toUpperCase().contains("FLYME"))) {
                return new String[]{rom[0], value};
            }
        }
        return new String[]{Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(), Build.DISPLAY};
    }

    public static String getName() {
        return rom()[0];
    }

    public static String getVersion() {
        return rom()[1];
    }

    public static boolean isEmui() {
        return "EMUI".equals(getName());
    }

    public static boolean isMiui() {
        return "MIUI".equals(getName());
    }
}
