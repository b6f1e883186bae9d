/*
 * Subclass of the main debug info dialog, adding no members.
 */
package com.valteTra;

import com.valteTra.dialogs.DebugInfoDialogMain;

public class DebugInfoDialog extends DebugInfoDialogMain
{
}
