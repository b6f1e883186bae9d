/*
 * Reacts to a clipart refresh by closing the progress dialog, then either showing a failure
 * message when nothing came back or running the completion command.
 */
package com.valteTra

import wrappers.RunnableCommandWrapper
import com.evnenor.gui.IProgressDialog
import com.evnenor.gui.dialogs.DialogFactory
import com.evnenor.gui.fragments.cliparts.IClipartsRefreshListener

class ClipartsRefreshListener(
    val dialog: IProgressDialog,
    val onDone: RunnableCommandWrapper): IClipartsRefreshListener
{
    override fun onEmpty()
    {
        dialog.dismiss()
        DialogFactory.showMessageDialog("Failed to refresh cliparts", null)
    }

    override fun onLoaded()
    {
        dialog.dismiss()
        onDone.execute()
    }
}
