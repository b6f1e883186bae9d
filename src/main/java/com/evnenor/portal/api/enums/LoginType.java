/*
 * Nine bare login-kind constants with no fields; Undef comes last.
 */
package com.evnenor.portal.api.enums;

public enum LoginType {
    EE,
    GOG,
    SDK,
    CHB,
    BTB,
    OKT,
    SHU,
    GBB,
    Undef
}
