/*
 * Two constants that name the direction of a history step: undo or redo.
 */
package com.evnenor.tools.undotool.enums;

public enum UndoRedoType {
    Undo,
    Redo
}
