/*
 * Limits shortcuts on the animation screen. Each command registered here is wrapped so that its
 * shortcut matches only while the project isn't compressing and the current slide has no locked,
 * clean equation or web puppet, no active text puppet and no paused playback.
 */
package com.evnenor.keyboardshortcuts

import android.view.KeyEvent
import com.evnenor.core.Project
import com.evnenor.core.puppets.interfaces.IEquationPuppet
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.recording.IAnimationDeviceManager
import com.evnenor.core.activities.MainActivity
import com.evnenor.utility.SlideUtility

class AnimationScreenKeyboardShortcutController(activity: MainActivity, private val project: Project) :
    KeyboardShortcutController(activity)
{

    /**
     * The base class wraps this wrapper again in a plain KeyboardShortcutCommandWrapper; the outer
     * one checks the key match, then calls this one's handleKeyEvent, which applies the mode
     * checks below.
     */
    override fun registerCommand(command: IKeyboardShortcutCommand)
    {
        super.registerCommand(ShortcutCommandWrapper(command, project))
    }

    class ShortcutCommandWrapper(
        command: IKeyboardShortcutCommand,
        private val project: Project?
    )
        : KeyboardShortcutCommandWrapper(command)
    {
        override fun matchesShortcut(event: KeyEvent, shortcutInfo: KeyboardShortcut): Boolean {
            // A null project or slide counts as every mode being off, so the key match alone
            // decides.
            return if (super.matchesShortcut(event, shortcutInfo))
            {
                val isCompressing = project?.isCompressing() ?: false

                val slideController = project?.getCurrentSlide()
                val isEquationMode = slideController?.let {
                    it.getPuppetsOfType(IEquationPuppet::class.java).filterIsInstance<IEquationPuppet>().find { puppet -> puppet.isLocked3 && !puppet.isDirty } != null
                } ?: false
                val isTextEditingMode = slideController?.let {
                    SlideUtility.findActiveTextPuppet(it) != null
                } ?: false
                val isWebEditingMode = slideController?.let {
                    it.getPuppetsOfType(IWebPuppet::class.java).filterIsInstance<IWebPuppet>().find { puppet -> puppet.isLocked3 && !puppet.isDirty } != null
                } ?: false
                val isAnimationReviewMode = slideController?.let {
                    val recordingService = it.recordingService
                    // Review mode means the recording service is paused while its animation mode
                    // is AnimationModePlaying.
                    recordingService != null && recordingService.isPaused && recordingService.animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModePlaying
                } ?: false

                !isCompressing && !isEquationMode && !isTextEditingMode && !isWebEditingMode && !isAnimationReviewMode
            }
            else
            {
                false
            }
        }
    }
}
