/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator),
 * which no registry serves: the marker a CommonNavigator draws under the selected tab title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Receives the positions of all tab titles once they are laid out. */
    void onPositionDataProvide(List<PositionData> dataList);
}
