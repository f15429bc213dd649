// Stand-in for the mediation SDK's native interstitial screen (cm.tt.cmmediationchina.view.NativeInterstitialAdActivity).
// Ads never fill here, so nothing starts it.
package cm.tt.cmmediationchina.view;

import android.app.Activity;

public class NativeInterstitialAdActivity extends Activity {
}
