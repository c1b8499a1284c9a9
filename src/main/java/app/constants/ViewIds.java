/*
 * Exposes the bottom-sheet dialog style resource id as a constant.
 */
package app.constants;

import com.alvador.campus.android.R;

public final class ViewIds {
    public static final int bottomSheetDialogStyle = R.style.dialog_style_bottom_sheet;
}
