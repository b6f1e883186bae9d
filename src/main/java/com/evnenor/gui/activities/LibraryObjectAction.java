/*
 * Names nine actions on library objects; allActions returns a new array of all nine in declaration
 * order.
 */
package com.evnenor.gui.activities;

public enum LibraryObjectAction {
    SHARE,
    INVITE,
    RENAME,
    DETAILS,
    DUPLICATE,
    MERGE,
    MOVE,
    DELETE,
    DOWNLOAD;


    public static LibraryObjectAction[] allActions() {
        return new LibraryObjectAction[]{SHARE, INVITE, RENAME, DETAILS, DUPLICATE, MERGE, MOVE, DELETE, DOWNLOAD};
    }
}
