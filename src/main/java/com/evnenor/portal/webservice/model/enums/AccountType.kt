package com.evnenor.portal.webservice.model.enums

import kotlinx.serialization.Serializable

/**
 * Specifies how we should treat various account types.
 */
@Serializable
enum class AccountType
{
    // PA type are various types used by Major partners - consider as free and simple account
    PA,

    // Old Free FA in mongoDb - consider as free and simple account
    FA,

    // Old FA Plus (free account before partial login) stored in mongoDB
    FAPL,

    // PESA and PEGA are education account types
    PESA,
    PEGA,
    PEAA,

    // PBSA, PBMA and PBAA are business account types
    PBSA,
    PBMA,
    PBAA;
}
