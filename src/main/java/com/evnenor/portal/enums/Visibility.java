package com.evnenor.portal.enums;

/**
 * Two visibility constants whose name() strings are PRIVATE and BUBLIC.
 */
public enum Visibility {
    PRIVATE, BUBLIC
}
