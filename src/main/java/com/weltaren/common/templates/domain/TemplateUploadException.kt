/*
 * Sealed set of upload failures: a generic error with a code, a size limit given in MB, or a count
 * limit.
 */
package com.weltaren.common.templates.domain

sealed class TemplateUploadException : Exception() {
    class GenericError(val errorCode: Int) : TemplateUploadException()
    class SizeLimitExceeded(val limitMB: Int) : TemplateUploadException()
    class CountLimitExceeded : TemplateUploadException()
}
