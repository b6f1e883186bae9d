/*
 * Primer status record with a pipe-separated text form: toString writes the first project,
 * timestamp and second project, and fromString parses that back.
 */
package com.evnenor.pushnotifications

data class NotificationsPrimerStatusData(public val firstProject: String, public val primerTimestamp: Long = -1L, public val secondProject : String = "") {
    override fun toString(): String = "${firstProject}|${primerTimestamp}|${secondProject}"

    companion object {
        @JvmStatic
        fun fromString(string: String?): NotificationsPrimerStatusData? {
            if (string == null)
                return null

            val parameters = string.split("|")
            // A path containing "|" splits into more than three parts and so yields null; "a|-1|"
            // splits into "a", "-1" and "".
            if (parameters.size != 3)
                return null

            return NotificationsPrimerStatusData(
                parameters[0],
                parameters[1].toLong(),
                parameters[2]
            )
        }
    }
}
