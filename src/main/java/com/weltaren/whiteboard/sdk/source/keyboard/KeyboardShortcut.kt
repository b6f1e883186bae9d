/*
 * Converts keyboard shortcut records from the native wrapper layer into the public API's shortcut
 * type. toApiShortcut is the entry point. It maps the shortcut's type through toApiShortcutType
 * and passes the title through unchanged. It converts the keys with keyToKeyCode and turns the
 * four boolean modifier flags into an EnumSet through toModifierSet. The extensions in this file
 * keep no state of their own, so they can be called in any order.
 */
package com.weltaren.whiteboard.sdk.source.keyboard

import com.weltaren.whiteboard.sdk.api.keyboard.KeyboardModifiers
import com.weltaren.whiteboard.sdk.source.wrappers.KeyboardShortcut
import com.weltaren.whiteboard.sdk.source.wrappers.KeyboardShortcutType
import java.util.EnumSet
import com.weltaren.whiteboard.sdk.api.keyboard.KeyboardShortcut as APIKeyboardShortcut
import com.weltaren.whiteboard.sdk.api.keyboard.KeyboardShortcutType as APIKeyboardShortcutType

/**
 * Each of the four flags is tested on its own, so any mix of modifiers is possible. For example,
 * hasShift and hasMeta true with the others false yields {Shift, Meta}. No flags set yields an
 * empty set, not null.
 */
internal fun KeyboardShortcut.toModifierSet(): EnumSet<KeyboardModifiers> {
    // EnumSet.noneOf needs the class token to build an empty, typed set. The set iterates in the
    // enum's declaration order, not in the order of the adds below.
    val modifiers = EnumSet.noneOf(
        KeyboardModifiers::class.java
    )
    if (hasShift) {
        modifiers.add(
            KeyboardModifiers.Shift
        )
    }
    if (hasControl) {
        modifiers.add(
            KeyboardModifiers.Control
        )
    }
    if (hasAlternate) {
        modifiers.add(
            KeyboardModifiers.Alternate
        )
    }
    if (hasMeta) {
        modifiers.add(
            KeyboardModifiers.Meta
        )
    }
    return modifiers
}

/**
 * The arguments are positional, so their order must match the API constructor: type, title, key
 * code, then modifiers. A new modifier set is built on every call, so each returned shortcut gets
 * its own set.
 */
internal fun KeyboardShortcut.toApiShortcut(): APIKeyboardShortcut {
    return APIKeyboardShortcut(
        type.toApiShortcutType(),
        title,
        keyToKeyCode(keys),
        toModifierSet()
    )
}

// The wrapper type is a SWIG class rather than a Kotlin enum, so unmatched values fall back to Unknown.
internal fun KeyboardShortcutType.toApiShortcutType(): APIKeyboardShortcutType {
    // Each branch pairs a wrapper constant with the API constant of the same name. A wrapper type
    // added without a branch here still compiles and silently becomes Unknown through the else
    // branch, so every new type needs its own line here.
    return when (this) {
        KeyboardShortcutType.Unknown -> APIKeyboardShortcutType.Unknown
        KeyboardShortcutType.SelectAll -> APIKeyboardShortcutType.SelectAll
        KeyboardShortcutType.SelectAllIncludingBackground -> APIKeyboardShortcutType.SelectAllIncludingBackground
        KeyboardShortcutType.DeselectAll -> APIKeyboardShortcutType.DeselectAll
        KeyboardShortcutType.Copy -> APIKeyboardShortcutType.Copy
        KeyboardShortcutType.Paste -> APIKeyboardShortcutType.Paste
        KeyboardShortcutType.Duplicate -> APIKeyboardShortcutType.Duplicate
        KeyboardShortcutType.DragACopy -> APIKeyboardShortcutType.DragACopy
        KeyboardShortcutType.Delete -> APIKeyboardShortcutType.Delete
        KeyboardShortcutType.Group -> APIKeyboardShortcutType.Group
        KeyboardShortcutType.Ungroup -> APIKeyboardShortcutType.Ungroup
        KeyboardShortcutType.ToggleLock -> APIKeyboardShortcutType.ToggleLock
        KeyboardShortcutType.SetLink -> APIKeyboardShortcutType.SetLink
        KeyboardShortcutType.RotateStraighten -> APIKeyboardShortcutType.RotateStraighten
        KeyboardShortcutType.RotateLeft -> APIKeyboardShortcutType.RotateLeft
        KeyboardShortcutType.RotateRight -> APIKeyboardShortcutType.RotateRight
        KeyboardShortcutType.ArrangeBringToFront -> APIKeyboardShortcutType.ArrangeBringToFront
        KeyboardShortcutType.ArrangeBringForward -> APIKeyboardShortcutType.ArrangeBringForward
        KeyboardShortcutType.ArrangeBringBackward -> APIKeyboardShortcutType.ArrangeBringBackward
        KeyboardShortcutType.ArrangeBringToBack -> APIKeyboardShortcutType.ArrangeBringToBack
        KeyboardShortcutType.AlignLeft -> APIKeyboardShortcutType.AlignLeft
        KeyboardShortcutType.AlignHorizontalCenter -> APIKeyboardShortcutType.AlignHorizontalCenter
        KeyboardShortcutType.AlignRight -> APIKeyboardShortcutType.AlignRight
        KeyboardShortcutType.AlignTop -> APIKeyboardShortcutType.AlignTop
        KeyboardShortcutType.AlignVerticalCenter -> APIKeyboardShortcutType.AlignVerticalCenter
        KeyboardShortcutType.AlignBottom -> APIKeyboardShortcutType.AlignBottom
        KeyboardShortcutType.ZoomReset -> APIKeyboardShortcutType.ZoomReset
        KeyboardShortcutType.ZoomIn -> APIKeyboardShortcutType.ZoomIn
        KeyboardShortcutType.ZoomInOnePercent -> APIKeyboardShortcutType.ZoomInOnePercent
        KeyboardShortcutType.ZoomOut -> APIKeyboardShortcutType.ZoomOut
        KeyboardShortcutType.ZoomOutOnePercent -> APIKeyboardShortcutType.ZoomOutOnePercent
        KeyboardShortcutType.ZoomToFitContent -> APIKeyboardShortcutType.ZoomToFitContent
        KeyboardShortcutType.IncreaseOpacity -> APIKeyboardShortcutType.IncreaseOpacity
        KeyboardShortcutType.IncreaseOpacityOnePercent -> APIKeyboardShortcutType.IncreaseOpacityOnePercent
        KeyboardShortcutType.DecreaseOpacity -> APIKeyboardShortcutType.DecreaseOpacity
        KeyboardShortcutType.DecreaseOpacityOnePercent -> APIKeyboardShortcutType.DecreaseOpacityOnePercent
        KeyboardShortcutType.ResetOpacity -> APIKeyboardShortcutType.ResetOpacity
        KeyboardShortcutType.FinishDrawing -> APIKeyboardShortcutType.FinishDrawing
        KeyboardShortcutType.FillDrawing -> APIKeyboardShortcutType.FillDrawing
        KeyboardShortcutType.ActivateObject -> APIKeyboardShortcutType.ActivateObject
        else -> APIKeyboardShortcutType.Unknown
    }
}
