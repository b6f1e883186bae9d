package com.evnenor.animationprojectload.convertproject

/**
 *
 * Error codes for PWB converter.
 * Need to match codes from native library.
 *
 */
@Suppress("MagicNumber")
enum class PwbConverterErrorCodes(val value: Int) {
    /**
     * Unknown(0) is also the fallback for any value that does not match.
     */
    Unknown(0),
    Error(340),
    NotExistError(341),
    FileStreamError(342),
    ProjectConvertingError(343),
    ProjectDocumentError(344),
    ArchivingError(345);

    companion object {
        fun fromValue(value: Int): PwbConverterErrorCodes {
            // For example, 343 gives ProjectConvertingError and 999 gives Unknown.
            return values().firstOrNull { it.value == value } ?: Unknown
        }
    }
}
