/*
 * Contract for checking a password string against registration rules, returning a validation
 * result.
 */
package com.evnenor.loginflow.services

import com.evnenor.loginflow.model.PasswordValidationResult
import com.evnenor.loginflow.model.RegistrationRuleData

interface IPasswordValidatorService {

    fun validate(stringToValidate: String, rules: RegistrationRuleData): PasswordValidationResult
}
