// Stand-in for MagicIndicator's navigator contract (net.lucode.hackware.magicindicator.abs.IPagerNavigator).
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
