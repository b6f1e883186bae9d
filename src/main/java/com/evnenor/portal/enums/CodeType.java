/*
 * Code kinds held in CodeObject.codeType and CodeObjectNapi.type.
 */
package com.evnenor.portal.enums;

public enum CodeType {
    PRESENTATION, FOLDER, ACCOUNT, SNAPSHOT
}
