/*
 * Adds nothing to HomePageDialogListener; it only gives that contract a type name of its own.
 */
package com.evnenor.gui.dialogs;

public interface CreateNewProjectDialogListener extends HomePageDialogListener
{
}
