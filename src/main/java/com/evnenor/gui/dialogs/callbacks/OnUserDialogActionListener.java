/*
 * Deprecated marker interface that declares no callbacks for implementers.
 */
package com.evnenor.gui.dialogs.callbacks;

@Deprecated
public interface OnUserDialogActionListener
{
}
