/*
 * Enumerates the editing actions: deleting backward, moving the cursor four ways and starting a
 * new line.
 */
package pl.norvodor.nativeapi.types;

public enum MCActionType {
    MCSupportedActionTypeDeleteBackward,
    MCSupportedActionTypeMoveCursorLeft,
    MCSupportedActionTypeMoveCursorRight,
    MCSupportedActionTypeMoveCursorUp,
    MCSupportedActionTypeMoveCursorDown,
    MCSupportedActionTypeNewLine,
}
