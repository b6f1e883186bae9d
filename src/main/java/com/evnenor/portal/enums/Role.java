package com.evnenor.portal.enums;

/**
 * Two roles in mixed case, so name() yields "Leader" or "Member".
 */
public enum Role {
    Leader, Member
}
