/*
 * Keyboard command that turns each selected object to the next multiple of 15 degrees. The
 * constructor flag picks the direction: clockwise with Alt+Right, or anticlockwise with Alt+Left.
 * The selection is first expanded through collectSelectedObjects. If any resulting object is
 * locked or rotation-locked, the rotation helper gets a gesture call and nothing rotates.
 * Otherwise each object's angle, read from its graphic puppet or from a family's root puppet,
 * gives a snapped target, and PuppetsUtility rotates the object by the difference.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import com.evnenor.tools.operationshelpers.IHandToolGestureListener as InsertFileObserver
import android.view.KeyEvent
import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.evnenor.R as AppResources
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.selecttool.collectSelectedObjects
import com.evnenor.tools.selecttool.interfaces.ISelectTool
import com.evnenor.utility.PuppetsUtility

internal class SnapRotationShortcutCommand(
    private val selectTool: ISelectTool,
    private val clockwise: Boolean,
    private val rotationHelper: InsertFileObserver,
) : IKeyboardShortcutCommand {

    override val shortcuts: List<KeyboardShortcut>
        get() =
            if (clockwise)
                listOf(
                    KeyboardShortcut(
                        AppResources.string.keyboard_shortcut_rotate_right_15_degrees,
                        KeyEvent.KEYCODE_DPAD_RIGHT,
                        KeyEvent.META_ALT_ON,
                    ),
                )
            else
                listOf(
                    KeyboardShortcut(
                        AppResources.string.keyboard_shortcut_rotate_left_15_degrees,
                        KeyEvent.KEYCODE_DPAD_LEFT,
                        KeyEvent.META_ALT_ON,
                    ),
                )

    /**
     * Families report their lock state through lockData. Anything else must be an IGraphicPuppet,
     * or the cast throws ClassCastException.
     */
    private val IMCObject.isLocked
        get() =
            if (this is MCGraphicPuppetFamily) lockData.isLocked else (this as IGraphicPuppet<*>).isLocked

    private val IMCObject.isRotLocked
        get() =
            if (this is MCGraphicPuppetFamily) lockData.isRotationLocked else (this as IGraphicPuppet<*>).isRotationLocked

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        var handled = false
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {

            val selectedObjects = selectTool.manipulationViewsMap.keys.toList()

            val processedObjects = selectedObjects.collectSelectedObjects()

            val lockedObjects = processedObjects.filter { it.isLocked || it.isRotLocked }

            val abstractPuppets = processedObjects.toList()

            if (lockedObjects.isNotEmpty()) {
                // The locked list is a subset of the processed list, so index 0 exists here. The
                // first processed object is passed whether or not it is one of the locked ones.
                rotationHelper.onHandToolGesture(abstractPuppets[0], 2, false, null, false)
            }

            // Returns false when nothing is selected or something is locked, which leaves the key
            // for other handlers.
            if (!(abstractPuppets.isNotEmpty() && lockedObjects.isEmpty())) {
                return false
            }

            handled = true
            for (puppetObject in abstractPuppets) {

                val graphicPuppet = when (puppetObject) {
                    is MCGraphicPuppetFamily -> puppetObject.rootPuppet!!
                    else -> puppetObject as IGraphicPuppet<*>
                }

                // Example: at rotation 37.4 clockwise, 37 + 15 = 52, and 52 / 15 ≈ 3.47 rounds to
                // 3, giving a target of 45 and an amount of 7.6. Anticlockwise, 22 / 15 rounds to
                // 1, giving a target of 15 and an amount of -22.4. An object already at 45 goes to
                // 60.
                val newScale = Math.round(graphicPuppet.rotation) + if (clockwise) 15 else -15

                // Snap to the nearest multiple of 15 and rotate by the difference
                var amount = newScale / 15f
                amount = Math.round(amount) * 15f
                amount -= graphicPuppet.rotation

                PuppetsUtility.rotateObject(puppetObject, amount)
            }
        }
        return handled
    }
}
