/*
 * Declares a class holding a private AnimationScreenKeyboardShortcutController and no other
 * members.
 */
package com.evnenor.keyboardshortcuts

class AnimationScreenKeyboardShortcutRegistrar(
    private val controller: AnimationScreenKeyboardShortcutController
)
