// Stand-in for the mediation SDK's KL native ad holder (cm.tt.cmmediationchina.core.bean.KlNativaBean).
package cm.tt.cmmediationchina.core.bean;

import com.pw.us.AdInfo;
import com.pw.us.Setting;

public class KlNativaBean {
    public AdInfo adInfo;
    public Setting setting;
}
