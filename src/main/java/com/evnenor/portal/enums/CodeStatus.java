/*
 * Five code states; InvalidCodeObject always reports INVALID.
 */
package com.evnenor.portal.enums;

public enum CodeStatus {
    ACTIVE, INACTIVE, CONFIRMED, UNCONFIRMED, INVALID
}
