/*
 * Holds separate validation outcomes for the user name and the email; a null field was not
 * checked.
 */
package com.evnenor.userprofile.model

class UserAndEmailValidationResult(val userNameIsValid: ValidationResult?,
                                   val emailIsValid: ValidationResult?)
