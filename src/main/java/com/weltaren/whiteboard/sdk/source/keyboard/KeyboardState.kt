package com.weltaren.whiteboard.sdk.source.keyboard

import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard

/**
 * The keyboard state kept by the reducer is the API state.
 */
internal typealias KeyboardState = IKeyboard.State
