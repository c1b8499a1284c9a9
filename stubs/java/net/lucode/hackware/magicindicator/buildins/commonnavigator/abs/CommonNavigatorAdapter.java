/*
 * Stand-in for MagicIndicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter), which no
 * registry serves: supplies a CommonNavigator with its tab count, one title view per tab and the
 * indicator (null for none).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
