// Stand-in for the Baidu content SDK's news item (com.baidu.mobads.nativecpu.IBasicCPUData).
package com.baidu.mobads.nativecpu;

import android.view.View;

public interface IBasicCPUData {
    String getTitle();

    void handleClick(View view);
}
