/*
 * Stand-in for MagicIndicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView), which no
 * registry serves: a tab title that reports where its text is drawn, so an indicator can wrap the text.
 * Left and right are in the strip's coordinates, top and bottom in the title's own.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
