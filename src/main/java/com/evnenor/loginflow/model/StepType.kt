/*
 * Names the registration step kinds. Parcels store each kind by its name and restore it with
 * valueOf.
 */
package com.evnenor.loginflow.model

import kotlinx.serialization.Serializable

@Serializable
enum class StepType(stringValue: String) {
    MAIN("MAIN"),
    SIGN_IN_OR_CREATE_ACCOUNT("SIGN_IN_OR_CREATE_ACCOUNT"),
    SIGN_IN("SIGN_IN"),
    CREATE_ACCOUNT("CREATE_ACCOUNT"),
    TERMS_AND_PRIVACY("TERMS_AND_PRIVACY"),
    NONE("NONE"),
}
