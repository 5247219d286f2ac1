// Stand-in for MagicIndicator 1.5 (net.lucode.hackware.magicindicator.abs.IPagerNavigator):
// what MagicIndicator shows and forwards the ViewPager's page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();
}
