// Stand-in for the Easemob UI kit's com.hyphenate.easeui.interfaces.OnMenuDismissListener.
package com.hyphenate.easeui.interfaces;

public interface OnMenuDismissListener {

    void onDismiss();
}
