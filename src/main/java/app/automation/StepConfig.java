package app.automation;

/**
 * 升级接口返回的版本信息 (Gson 按字段名解析): dataUri 为 APK 下载地址, extraData 为新版本号,
 * flags 1 为可选升级, 2 为强制升级.
 */
public class StepConfig {

    private String packageName;
    private String action;
    private String dataUri;
    private String extraData;
    private int flags;

    public String getPackageName() {
        return packageName;
    }

    public String getAction() {
        return action;
    }

    public String getDataUri() {
        return dataUri;
    }

    public String getExtraData() {
        return extraData;
    }

    public int getFlags() {
        return flags;
    }
}
