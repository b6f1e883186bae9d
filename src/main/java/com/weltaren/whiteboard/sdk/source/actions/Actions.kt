package com.weltaren.whiteboard.sdk.source.actions

/**
 * Perform the action
 * @param action - instance of an action we need to call
 * @param value - a value which depends on a particular action
 */
suspend fun <T> performAction(action: IAction<T>, value: T) {
    // The value is never forced: when the action reports it cannot take the value, nothing
    // happens.
    performIfEnabled(action, value)
}

/**
 * Perform the action if it can perform the given value
 * @param action - instance of an action we need to call
 * @param value - a value which depends on a particular action
 */
suspend fun <T> performIfEnabled(action: IAction<T>, value: T) {
    // A false check skips the call silently, so the caller cannot tell a refusal from success.
    if (action.canPerform(value)) {
        action.perform(value)
    }
}
