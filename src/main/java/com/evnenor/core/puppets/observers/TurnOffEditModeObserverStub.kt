/*
 * Stub observer whose callback throws NullPointerException on every call.
 */
package com.evnenor.core.puppets.observers

class TurnOffEditModeObserverStub : ITurnOffEditModeObserver {
    override fun onEditModeChanged(editMode: Boolean) {
        throw NullPointerException()
    }
}
