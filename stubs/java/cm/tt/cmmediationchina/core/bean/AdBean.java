// Stand-in for the mediation SDK's loaded-ad holder (cm.tt.cmmediationchina.core.bean.AdBean).
package cm.tt.cmmediationchina.core.bean;

public class AdBean {
    public Object mObjectAd;
    public Object mIAdItem;
}
