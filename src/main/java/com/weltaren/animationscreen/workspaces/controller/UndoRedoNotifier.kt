/*
 * Shows messages in one lazily built custom toast at the top of the screen. The first showMessage
 * inflates the layout and creates the toast; later calls reuse it, replacing only the
 * HTML-formatted text, and call show again only when its view is not already on screen.
 */
package com.weltaren.animationscreen.workspaces.controller

import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R

class UndoRedoNotifier : IUndoRedoNotifier {
    private var toast: Toast? = null
    private var infoView: TextView? = null
    private var xOffset = 0
    private var yOffset = 0

    override fun showMessage(activity: FragmentActivity, infoTemplateId: Int, name: String) {
        // A finishing activity gets nothing, not even toast creation.
        if (!activity.isFinishing) {
            if (toast == null) {
                createToast(activity)
            }
            infoView?.apply {
                text = toSpanned(activity.getString(infoTemplateId, name))
            }
            // While the toast is visible, the new text replaces the old in place without another
            // show call.
            if (!isToastShown()) {
                toast?.show()
            }
        }
    }

    override fun setToastOffset(x: Int, y: Int) {
        xOffset = x
        yOffset = y
        toast?.setGravity(Gravity.TOP, xOffset, yOffset)
    }

    private fun createToast(activity: FragmentActivity) {
        val view = LayoutInflater.from(activity).inflate(R.layout.undo_redo_toast, null)
        infoView = view.findViewById(R.id.undo_redo_toast_text)
        toast = Toast(activity).apply {
            this.view = view
            duration = Toast.LENGTH_LONG
            // keeps the toast's own default offsets
            setGravity(Gravity.TOP, this.xOffset, this.yOffset)
        }
    }

    /**
     * False when no toast exists yet or when its view is not attached and visible.
     */
    private fun isToastShown() = toast?.view?.isShown ?: false

    /**
     * The whole formatted string, inserted name included, is parsed as legacy HTML, so tags become
     * styling.
     */
    private fun toSpanned(text: String): CharSequence {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }
}
