/*
 * Holds whether a password check passed, plus an optional localized message.
 */
package com.evnenor.loginflow.model

class PasswordValidationResult(val success: Boolean, val localizedMessage: String?)
