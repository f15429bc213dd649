// Stand-in for the mediation SDK's ad platform parameters (cm.tt.cmmediationchina.core.in.IAdSdkParamsManager).
package cm.tt.cmmediationchina.core.in;

import cm.lib.core.in.ICMMgr;

public interface IAdSdkParamsManager extends ICMMgr {
    String getAppId(String platform);
}
