// Stand-in for Material Dialogs' DialogAction (the served 0.9.6.0 AAR needs the Android support
// library, which is not served): which button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
