/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle), which no
 * registry serves: how a header or footer moves while the content is pulled. Only the style the app's
 * header and footer use is here: Translate, the header/footer moves together with the content.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
