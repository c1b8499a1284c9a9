/*
 * Value holder for navigation-bar and status-bar settings: the back button and status bar styles
 * as ints, the colours and title as strings, and a hidden flag. Fields that are never set keep the
 * Java defaults of 0, false or null. Nothing here parses or checks the colour strings.
 */
package com.alvador.campus.android.webview.bean;

/**
 * 设置Navigation相关参数
 */
public class W2cSetNavigation {
    /**
     * 返回按钮样式
     */
    private int backButtonStyle;
    /**
     * 背景色：导航栏背景色
     */
    private String backgroundColor;
    /**
     * 是否隐藏导航栏
     */
    private boolean navigationBarHidden;
    /**
     * 状态栏样式
     */
    private int statusBarStyle;
    /**
     * 标题：导航栏标题
     */
    private String title;

    /**
     * 标题颜色
     */
    private String titleColor;


    public int getBackButtonStyle() {
        return backButtonStyle;
    }

    /**
     * The colour is kept as an unvalidated String.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getStatusBarStyle() {
        return statusBarStyle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * The boolean getter uses the is-prefix, matching the field navigationBarHidden.
     */
    public boolean isNavigationBarHidden() {
        return navigationBarHidden;
    }

    public void setBackButtonStyle(int backButtonStyle) {
        this.backButtonStyle = backButtonStyle;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setNavigationBarHidden(boolean navigationBarHidden) {
        this.navigationBarHidden = navigationBarHidden;
    }

    public void setStatusBarStyle(int statusBarStyle) {
        this.statusBarStyle = statusBarStyle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
