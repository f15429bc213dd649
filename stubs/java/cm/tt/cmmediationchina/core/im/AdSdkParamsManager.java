// Stand-in for the mediation SDK's ad platform parameters (implementation of IAdSdkParamsManager).
// No ad platform account is configured, so every platform has no app id and its SDK stays uninitialised.
package cm.tt.cmmediationchina.core.im;

import cm.tt.cmmediationchina.core.in.IAdSdkParamsManager;

public class AdSdkParamsManager implements IAdSdkParamsManager {
    @Override
    public String getAppId(String platform) {
        return null;
    }
}
