/*
 * Holds one pending recovery record and converts it to and from a string-keyed map for storage.
 */
package com.weltaren.homescreen.recoverproject

data class ProjectRecoveryData(
    val autoSavePath: String,
    val destinationSavePath: String,
    val trialNumber: Int,
) {
    /**
     * Requires all three keys; the count is read as a Long and narrowed to Int, and a missing or
     * differently typed value makes the cast throw.
     */
    constructor(data: Map<String, Any>) : this(
        data[PROJECT_WORKING_FILE_PATH] as String,
        data[PROJECT_SAVED_FILE_PATH] as String,
        (data[RECOVER_LEVEL] as Long).toInt()
    )

    fun toMap(): Map<String, Any> {
        return hashMapOf(
            PROJECT_WORKING_FILE_PATH to autoSavePath,
            PROJECT_SAVED_FILE_PATH to destinationSavePath,
            RECOVER_LEVEL to trialNumber
        )
    }

    companion object {
        private const val PROJECT_WORKING_FILE_PATH = "AutoSavePath"
        private const val PROJECT_SAVED_FILE_PATH = "DestinationSavePath"
        private const val RECOVER_LEVEL = "Count"
    }
}
