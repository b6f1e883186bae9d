package com.evnenor.portal.webservice.model.enums

/**
 * Roles are used for showing groups a user belongs to.
 */
enum class Role
{
    // Not marked Serializable, unlike the other enums in this package.
    Leader, Member;
}
