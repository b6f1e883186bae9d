/*
 * Creates two toggle ImageButtons, one for graphic tracks and one for the sound track, inside a
 * RelativeLayout container, and reports user toggles to an OnLockButtonsAction listener. The
 * button's selected state stands for locked. addLockButtons must run first, because the visibility
 * and lock setters reach the buttons through null-safe calls and do nothing before then. Clicks
 * change the state and notify the listener, while setTracksLocked only changes the state.
 */
package com.weltaren.animationscreen.timeline

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import com.evnenor.evnenor.R
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.weltaren.animationscreen.timeline.interfaces.ILockButtonsBuilder

class LockButtonsBuilder(lockButtonsListener: OnLockButtonsAction) : ILockButtonsBuilder {

    /**
     * Both stay null until addLockButtons creates them, so the setters below have no effect before
     * that call.
     */
    private var graphicTracksButton: ImageButton? = null
    private var soundTrackButton: ImageButton? = null

    private val listener: OnLockButtonsAction = lockButtonsListener

    interface OnLockButtonsAction {
        fun onGraphicTracksLockChanged(isLocked: Boolean)
        fun onSoundTrackLockChanged(isLocked: Boolean)
    }

    override fun setLockButtonsVisible(show: Boolean) {
        // GONE rather than INVISIBLE, so hidden buttons take no room in the container's layout.
        val visibility = if (show) View.VISIBLE else View.GONE
        graphicTracksButton?.visibility = visibility
        soundTrackButton?.visibility = visibility
    }

    override fun addLockButtons(btnSize: Int, btnMargin: Int, buttonsContainer: ViewGroup) {
        val context = buttonsContainer.context

        // A fresh LayoutParams object is built for each button, because each child view needs its
        // own params.
        var params = RelativeLayout.LayoutParams(btnSize, btnSize).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            setMargins(btnMargin, btnMargin, btnMargin, btnMargin)
            // Places the graphic tracks button below the sibling with id xt, at the container's
            // end edge.
            addRule(RelativeLayout.BELOW, R.id.xt)
        }
        graphicTracksButton = ImageButton(context).apply {
            setImageDrawable(
                AppCompatResources.getDrawable(
                    context, R.drawable.J3
                )
            )
            background = AppCompatResources.getDrawable(context, R.drawable.A3)
            // Given an id so the sound track button's BELOW rule can anchor to it; the sound track
            // button gets no id.
            id = R.id.Ge
            TooltipCompat.setTooltip(this, context.getString(R.string.Ja))
            buttonsContainer.addView(this, params)
        }

        // The sound track button is placed below the graphic tracks button
        params = RelativeLayout.LayoutParams(btnSize, btnSize).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.BELOW, graphicTracksButton?.id ?: R.id.Ge)
            setMargins(btnMargin, btnMargin, btnMargin, btnMargin)
        }
        soundTrackButton = ImageButton(context).apply {
            setImageDrawable(
                AppCompatResources.getDrawable(
                    context, R.drawable.J3
                )
            )
            background = AppCompatResources.getDrawable(context, R.drawable.A3)
            TooltipCompat.setTooltip(this, context.getString(R.string.Ka))
            buttonsContainer.addView(this, params)
        }

        // Runs after both buttons exist, so each listener is attached to a real view.
        bindClickListeners(graphicTracksButton, soundTrackButton)
    }

    /**
     * Setting isSelected directly does not fire the click listeners, so restoring lock state here
     * never calls the listener back.
     */
    override fun setTracksLocked(lockGraphicTracks: Boolean, lockSoundTrack: Boolean) {
        graphicTracksButton?.isSelected = lockGraphicTracks
        soundTrackButton?.isSelected = lockSoundTrack
    }

    private fun bindClickListeners(
        graphicTracksButton: ImageButton?,
        soundtrackButton: ImageButton?
    ) {
        // Each click flips the state and then reports the new value, e.g. an unselected button
        // becomes selected and sends onGraphicTracksLockChanged(true).
        graphicTracksButton?.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
            listener.onGraphicTracksLockChanged(v.isSelected)
        }
        soundtrackButton?.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
            listener.onSoundTrackLockChanged(v.isSelected)
        }
    }

}
