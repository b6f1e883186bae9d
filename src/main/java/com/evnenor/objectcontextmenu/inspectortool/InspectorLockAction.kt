/*
 * Plain constants naming five lock options, with no data or behavior attached.
 */
package com.evnenor.objectcontextmenu.inspectortool

enum class InspectorLockAction {
    LockAll,
    LockRotation,
    LockScale,
    LockHorizontally,
    LockVertically,
}
