/*
 * Lets a child screen ask its hosting home-page dialog to close.
 */
package com.evnenor.gui.dialogs;

public interface HomePageDialogListener {
    void requestDismiss();
}
