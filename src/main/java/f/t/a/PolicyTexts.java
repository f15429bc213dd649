package f.t.a;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.weather.app.Constants;

/**
 * Texts of the splash screen's policy and permission dialogs. The two agreement titles in the
 * policy text open their pages.
 */
public class PolicyTexts {

    private static final String USER_AGREEMENT = "《用户协议》";
    private static final String PRIVACY_POLICY = "《隐私政策》";

    public static SpannableString policyContent() {
        String text = "欢迎使用天气预报！我们非常重视您的个人信息和隐私保护。在您使用我们的服务前，请仔细阅读"
                + USER_AGREEMENT + "和" + PRIVACY_POLICY
                + "。我们会在您同意后，为您提供天气查询、城市定位、天气提醒等服务。点击“同意”即表示您已阅读并同意上述协议。";
        SpannableString content = new SpannableString(text);
        link(content, text, USER_AGREEMENT, Constants.TERMS_OF_SERVICE_URI);
        link(content, text, PRIVACY_POLICY, Constants.PRIVACY_POLICY_URI);
        return content;
    }

    public static SpannableString permissionContent() {
        return new SpannableString("为了给您提供所在城市的天气，需要以下权限：\n"
                + "位置信息：获取您所在的城市，显示当地天气；\n"
                + "存储空间：缓存天气数据，保存分享图片；\n"
                + "电话状态：识别设备，保障账号与服务安全。");
    }

    private static void link(SpannableString content, String text, String title, String url) {
        int start = text.indexOf(title);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                widget.getContext().startActivity(intent);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
