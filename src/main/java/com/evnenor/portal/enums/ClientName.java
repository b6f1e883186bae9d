/*
 * Five client name constants with no extra data, ordinal in declaration order.
 */
package com.evnenor.portal.enums;

public enum ClientName {
    EE, FA, PP, WEB, OTHER
}
