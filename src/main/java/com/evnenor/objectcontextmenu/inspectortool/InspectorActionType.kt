/*
 * Names the inspector menu commands as plain constants with no data, in blank-line-separated runs
 * for layering, object actions, editing and locking.
 */
package com.evnenor.objectcontextmenu.inspectortool

enum class InspectorActionType {
    Group,
    Ungroup,
    BringToFront,
    BringForward,
    SendBackward,
    SendToBack,
    SetAsBackground,

    LinkToUrl,
    Duplicate,
    Copy,
    Paste,
    DragCopy,
    DeleteDrawings,
    AddAsClipart,
    ShareAsImage,

    SetAutoRotation,
    FlipHorizontal,
    FlipVertical,
    Straighten,
    ToggleShadow,

    LockAll,
    LockRotation,
    LockScale,
    LockHorizontal,
    LockVertical;
}
