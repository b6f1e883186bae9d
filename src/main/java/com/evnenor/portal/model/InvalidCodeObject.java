package com.evnenor.portal.model;

import com.evnenor.portal.enums.CodeStatus;

/**
 * A CodeObject whose status always reads INVALID.
 */
public class InvalidCodeObject extends CodeObject {
    @Override
    public CodeStatus getStatus() {
        return CodeStatus.INVALID;
    }
}
