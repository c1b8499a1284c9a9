// Stand-in for the Easemob UI kit's com.hyphenate.easeui.interfaces.OnMenuItemClickListener.
package com.hyphenate.easeui.interfaces;

import com.hyphenate.easeui.model.EaseMenuItem;

public interface OnMenuItemClickListener {

    boolean onMenuItemClick(EaseMenuItem item, int position);
}
