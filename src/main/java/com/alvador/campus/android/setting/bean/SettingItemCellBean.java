/*
 * Holds the display state of one settings row, built by three static factories: a centered title
 * row, a plain row and a switch row. Setters allow changes after building. The list adapter reads
 * the getters to choose its layout branch, its background and which views to show. The switch
 * state is stored as a status string, and a null status means the row has no switch at all.
 */
package com.alvador.campus.android.setting.bean;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import lib.base.app.core.common.res.ThemeRes;

public class SettingItemCellBean {

    private String title;
    @DrawableRes
    private int leftIconId;
    private String desc;
    private String secondTitle;
    private boolean isTop;
    private boolean isBottom;
    private boolean isCenter;
    private boolean showDot;
    /**
     * Null for rows without a switch, otherwise "ON" or "OFF"; isSwitchOn compares against "ON",
     * so any other value, null included, reads as off.
     */
    private String switchStatus;
    /**
     * Kept in dp; the adapter converts it to pixels when binding.
     */
    private int marginTop;
    @ColorInt
    private int titleColor = ThemeRes.defaultTitleColor;

    /**
     * Private, so rows can be created only through the factories, each of which sets the fields
     * for its kind of row.
     */
    private SettingItemCellBean() {
    }

    /**
     * Center rows carry only a title and a margin; the icon, the flags and the switch status stay
     * at 0, false and null, which the adapter's center branch never reads.
     */
    public static SettingItemCellBean generateCenterItem(String title, int marginTop) {
        SettingItemCellBean cellBean = new SettingItemCellBean();
        cellBean.title = title;
        cellBean.isCenter = true;
        cellBean.marginTop = marginTop;
        return cellBean;
    }

    /**
     * secondTitle and desc may be null, and the adapter hides their views in that case;
     * switchStatus stays null, so no switch is shown.
     */
    public static SettingItemCellBean generateItem(String title, @Nullable String secondTitle, @Nullable String desc, @DrawableRes int leftIconId, boolean isTop, boolean isBottom, int marginTop) {
        SettingItemCellBean cellBean = new SettingItemCellBean();
        cellBean.title = title;
        cellBean.leftIconId = leftIconId;
        cellBean.secondTitle = secondTitle;
        cellBean.desc = desc;
        cellBean.isTop = isTop;
        cellBean.isBottom = isBottom;
        cellBean.marginTop = marginTop;
        return cellBean;
    }

    /**
     * A status is always set here, so the adapter shows the switch view: isOpen true gives "ON"
     * and isSwitchOn returns true, false gives "OFF". The secondary title and the description stay
     * null.
     */
    public static SettingItemCellBean generateSwitchItem(String title, @DrawableRes int leftIconId, boolean isOpen, boolean isTop, boolean isBottom, int marginTop) {
        SettingItemCellBean cellBean = new SettingItemCellBean();
        cellBean.title = title;
        cellBean.leftIconId = leftIconId;
        cellBean.isTop = isTop;
        cellBean.isBottom = isBottom;
        cellBean.marginTop = marginTop;
        if (isOpen) {
            cellBean.switchOn();
        } else {
            cellBean.switchOff();
        }
        return cellBean;
    }

    public String getDesc() {
        return desc;
    }

    public int getLeftIconId() {
        return leftIconId;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public boolean isCenter() {
        return isCenter;
    }

    public boolean isShowDot() {
        return showDot;
    }

    /**
     * Calling equals on the literal keeps a null status from throwing; it simply returns false.
     */
    public boolean isSwitchOn() {
        return "ON".equals(switchStatus);
    }

    public boolean isTop() {
        return isTop;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    public void setCenter(boolean center) {
        isCenter = center;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLeftIconId(int leftIconId) {
        this.leftIconId = leftIconId;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The only setter that returns this, so it can be chained after a factory call.
     */
    public SettingItemCellBean setTitleColor(@ColorInt int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * Calling either switch method on a row with a null status turns it into a switch row, because
     * the adapter checks only whether the status is non-empty.
     */
    public void switchOff() {
        switchStatus = "OFF";
    }

    public void switchOn() {
        switchStatus = "ON";
    }

}
