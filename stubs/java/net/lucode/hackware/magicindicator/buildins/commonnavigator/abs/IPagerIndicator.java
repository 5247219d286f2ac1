// Stand-in for MagicIndicator 1.5 (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator):
// the view drawn under the titles that marks the selected page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
