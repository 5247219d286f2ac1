// Stand-in for MagicIndicator 1.5 (net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData):
// the bounds of one title inside the navigator, handed to the indicator so it can draw under it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
