// Stand-in for the maker SDK's cm.logic.tool.CMSplashActivity: the launcher screen's flow, built on the
// repo's splash base (cm.tt.cmmediationchina.view.BaseSplashActivity: splash ad, fallback timer, goToMain).
// On the first start the policy dialog (getPolicyDialogContent) asks for consent: refusing calls
// onUserRefusePolicy and closes the app (CMExitActivity ends the task); agreeing calls onUserAgreePolicy and goes on to the permissions. Missing
// permissions (getPermissions) are explained (getPermissionDialogContent) and requested: all granted ->
// onSplashPermissionGet, else onPermissionRation (the system would explain again) or onPermissionDenied.
package cm.logic.tool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import cm.lib.utils.UtilsPermissions;
import cm.tt.cmmediationchina.view.BaseSplashActivity;

public abstract class CMSplashActivity extends BaseSplashActivity {
    private static final String PREFS = "cm_splash";
    private static final String KEY_POLICY_AGREED = "policy_agreed";
    private boolean mFlowStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestAd();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mFlowStarted) {
            return;
        }
        mFlowStarted = true;
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_POLICY_AGREED, false)) {
            requestSplashPermissions();
            return;
        }
        showDialog(getPolicyDialogContent(), "同意", "不同意", agreed -> {
            if (agreed) {
                prefs.edit().putBoolean(KEY_POLICY_AGREED, true).apply();
                onUserAgreePolicy();
                requestSplashPermissions();
            } else {
                onUserRefusePolicy();
                startActivity(new Intent(this, CMExitActivity.class));
            }
        });
    }

    private void requestSplashPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : getPermissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onSplashPermissionGet();
            return;
        }
        showDialog(getPermissionDialogContent(), "确定", null, ok ->
                UtilsPermissions.requestPermission(this, missing.toArray(new String[0]), (granted, grantedList, denied) -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (granted) {
                        onSplashPermissionGet();
                        return;
                    }
                    for (String permission : denied) {
                        if (shouldShowRequestPermissionRationale(permission)) {
                            onPermissionRation(denied);
                            return;
                        }
                    }
                    onPermissionDenied(denied);
                }));
    }

    private interface DialogResult {
        void onResult(boolean positive);
    }

    private void showDialog(SpannableString content, String positive, String negative, DialogResult result) {
        if (content == null) {
            result.onResult(true);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(content).setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> result.onResult(true));
        if (negative != null) {
            builder.setNegativeButton(negative, (dialog, which) -> result.onResult(false));
        }
        AlertDialog dialog = builder.show();
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Shows the splash ad in getContainer(); goToMain follows when it closes or after getDelayTime(). */
    public void showSplashAd() {
        requestSplashAd();
    }

    /** Hook for the ads to load while the splash shows. */
    public abstract void requestAd();

    public abstract String[] getPermissions();

    public abstract void onSplashPermissionGet();

    public abstract void onPermissionDenied(List<String> denied);

    public abstract void onPermissionRation(List<String> denied);

    public abstract SpannableString getPolicyDialogContent();

    public abstract SpannableString getPermissionDialogContent();

    public abstract void onUserAgreePolicy();

    public abstract void onUserRefusePolicy();
}
