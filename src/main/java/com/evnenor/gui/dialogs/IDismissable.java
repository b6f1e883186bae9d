/*
 * Anything that can be told to close itself through dismiss.
 */
package com.evnenor.gui.dialogs;

public interface IDismissable {
    void dismiss();
}
