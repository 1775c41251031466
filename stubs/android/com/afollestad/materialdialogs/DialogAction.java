// Stand-in for MaterialDialogs' DialogAction (com.afollestad.material-dialogs): which button of a
// dialog was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
