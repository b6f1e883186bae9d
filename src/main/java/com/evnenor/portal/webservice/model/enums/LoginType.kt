/*
 * Serializable login kinds, each encoded by its constant name, so renaming an entry changes its
 * serialized form.
 */
package com.evnenor.portal.webservice.model.enums

import kotlinx.serialization.Serializable

@Serializable
enum class LoginType
{
    EE,
    GOG,
    CHB,
    SHU,
    GBB,
    APL,
    CLV,
    MSL,

    // Root login
    PRW,
    Undef,
    DKTUBE
}
