/*
 * Thirteen permission names, held by PermissionObject under the JSON key Permission.
 */
package com.evnenor.portal.enums;

public enum Permission {
    CREATE, LIKE, DOWNLOAD,
    MARK_ERROR, ACTIVATE,
    DISLIKE, READ, UPDATE,
    DEACTIVATE, ADD_COMMENT,
    DELETE, VIEW, EDIT
}
