// Stand-in for the KL ad SDK's native ad content (com.pw.us.AdInfo). No KL request ever fills here.
package com.pw.us;

public interface AdInfo {
    String getIconUrl();

    String getTitle();

    String getImageUrl();

    String getAdChoice();

    String getDesc();

    String getBtnText();
}
