/*
 * Checks a password against each rule that has a pattern, in list order. It returns the first
 * failing rule as a result with a localized message, or success when every patterned rule matches.
 * A null rule list, or rules without a pattern, count as passing. The message is chosen by
 * errorCode, and the length messages are built as plurals from errorArgs.
 */
package com.evnenor.loginflow.services

import android.content.Context
import com.evnenor.evnenor.R
import com.evnenor.loginflow.model.PasswordValidationResult
import com.evnenor.loginflow.model.RegistrationPasswordRuleData
import com.evnenor.loginflow.model.RegistrationRuleData

class PasswordValidatorService(
    val applicationContext: Context,
): IPasswordValidatorService {

    //region IPasswordValidatorService methods
    override fun validate(stringToValidate: String, rules: RegistrationRuleData): PasswordValidationResult {
        rules.password?.forEach {

            it.pattern?.let { pattern ->
                val regex = Regex(pattern)

                // Regex.matches needs the entire string to match, not just a part of it, so each
                // rule pattern must describe the whole password.
                val isMatching = regex.matches(stringToValidate)
                if (!isMatching) {
                    return PasswordValidationResult(false, toErrorMessage(it))
                }
            }
        }

        // Reached only when no patterned rule failed, so the error message is null.
        return PasswordValidationResult(true, null)
    }
    //endregion

    //region Private methods
    private fun toErrorMessage(rule: RegistrationPasswordRuleData): String? {

        return when (rule.errorCode) {
            "PASSWORD_LEADING_TRAILING_SPACES" -> applicationContext.resources.getString(R.string.sf)
            "PASSWORD_LENGTH_MIN" -> {
                // The argument is parsed from a string; if it is missing or not numeric, 8 is
                // used. For example, "10" gives 10 and "abc" gives 8.
                val minLength = (rule.errorArgs["minPasswordLength"] as String?)?.toIntOrNull() ?: 8
                applicationContext.resources.getQuantityString(R.plurals.s, minLength, minLength)
            }
            "PASSWORD_LENGTH_MAX" -> {
                // Same parsing as the minimum length, with 256 as the fallback value.
                val maxLength = (rule.errorArgs["maxPasswordLength"] as String?)?.toIntOrNull() ?: 256
                applicationContext.resources.getQuantityString(R.plurals.t, maxLength, maxLength)
            }
            else -> rule.errorMessage
        }
    }

    //endregion

    companion object
}
