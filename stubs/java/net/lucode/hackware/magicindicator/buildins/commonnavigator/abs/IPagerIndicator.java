// Stand-in for MagicIndicator's selection marker contract (…commonnavigator.abs.IPagerIndicator).
// The navigator hands it the title views, then the page position as the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
