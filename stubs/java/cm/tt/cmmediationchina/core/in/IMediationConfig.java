// Stand-in for the mediation SDK's ad slot config (cm.tt.cmmediationchina.core.in.IMediationConfig).
package cm.tt.cmmediationchina.core.in;

public interface IMediationConfig {
    String getAdKey();
}
