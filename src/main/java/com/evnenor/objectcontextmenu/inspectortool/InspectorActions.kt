/*
 * Maps each inspector menu section to the view ids of its buttons and separators, so code holding
 * a section can reach every view in it by walking itemViews. The ids come from the app's R class,
 * and each array keeps the order listed here.
 */
package com.evnenor.objectcontextmenu.inspectortool

import com.evnenor.evnenor.R

enum class InspectorActions(val itemViews: IntArray) {
    /**
     * Layering buttons, with the ungroup and lock separators placed among them.
     */
    Layers(
        intArrayOf(
            R.id.inspector_btnGroup,
            R.id.inspector_btnUngroup,
            R.id.ungroup_separator,
            R.id.inspector_btnBring2Front,
            R.id.inspector_btnBringForward,
            R.id.inspector_btnSendBackward,
            R.id.inspector_btnSend2Back,
            R.id.lock_separator,
            R.id.inspector_btnSetAsBackground,
        )
    ),
    /**
     * Link, duplicate, copy, paste, drag-copy, clear-drawings, clipart and share views, plus three
     * separators.
     */
    Actions(
        intArrayOf(
            R.id.inspector_btnLinkToUrl,
            R.id.link_to_url_separator,
            R.id.inspector_btnDuplicate,
            R.id.inspector_btnCopy,
            R.id.paste_objects,
            R.id.inspector_btnDragCopy,
            R.id.clear_all_drawings_separator,
            R.id.clear_all_drawings,
            R.id.copy_separator,
            R.id.inspector_btnAddAsClipart,
            R.id.inspector_btnShareAsImage,
        )
    ),
    /**
     * Auto-rotation, flip, straighten and shadow views, with two separators;
     * inspector_flipVertival is used as it is named.
     */
    Edit(intArrayOf(
            R.id.inspector_btnSetAutoRotation,
            R.id.auto_rotation_separator,
            R.id.inspector_flipHorizontal,
            R.id.inspector_flipVertival,
            R.id.flip_separator,
            R.id.inspector_btnStraighten,
            R.id.inspector_toggleShadow,
        )
    ),
    /**
     * The lock section holds only buttons, with no separator ids.
     */
    Lock(
        intArrayOf(
            R.id.inspector_btnLock,
            R.id.inspector_btnLockRotation,
            R.id.inspector_btnLockScale,
            R.id.inspector_btnLockHorizontal,
            R.id.inspector_btnLockVertical,
        )
    ),
}
