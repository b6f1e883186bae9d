package com.evnenor.portal.enums;

/**
 * Three states whose ordinals run 0, 1, 2: INVITED, ACTIVE, BANNED.
 */
public enum Status {
    INVITED, ACTIVE, BANNED
}
