/*
 * Provides device facts through a singleton: the serial number read from Info and a comparator for
 * firmware file names. The comparator puts names matching the dfu_V pattern first, highest version
 * first, and pushes null or non-matching names after them.
 */
package com.weltaren.telemetry

import com.weltaren.activpanel.Info

@Suppress("PrivateApiUsage")
object DeviceProperties {

    @JvmField
    val micArrayFirmwareComparator = AP9HMicArrayFirmwareComparator()

    /**
     * Any exception thrown by Info.serialNumber() yields null instead of propagating.
     */
    @JvmStatic
    fun getSerialNumber(): String? {
        // Only spaces and line feeds are stripped from the reported serial number
        return kotlin.runCatching { Info.serialNumber() }
            .getOrNull()
            ?.trim(' ', '\n')
    }

    class AP9HMicArrayFirmwareComparator : Comparator<Any?> {

        @JvmField
        val firmwarePattern = Regex("^dfu_V[0-9]{1,}.bin")

        fun extractVersion(file: String): String {
            // Adding 5 skips the dfu_V prefix, so dfu_V12.bin yields 12.
            val start = file.indexOf("dfu_V") + 5
            val end = file.indexOf(".bin")
            return file.substring(start, end)
        }
        @Suppress("UNCHECKED_CAST")
        override fun compare(a: Any?, b: Any?): Int {
            val first = a as String?
            val second = b as String?

            if (first == null && second == null) {
                return 0
            }
            // A null or non-matching first name sorts after the second.
            if (first == null || !firmwarePattern.matches(first)) {
                return 1
            }
            if (second == null || !firmwarePattern.matches(second)) {
                return -1
            }


            //compare version number

            val firstVersion: String
            val secondVersion: String
            // Equal-length versions compare numerically, second minus first, so dfu_V5.bin sorts
            // before dfu_V3.bin (5 - 3 = 2).
            if (extractVersion(first).length == extractVersion(second).length) {
                firstVersion = extractVersion(second)
                secondVersion = extractVersion(first)
            }else{
                // Otherwise only digit counts compare: dfu_V12.bin against dfu_V9.bin gives 1 - 2
                // = -1, so the longer number sorts first.
                firstVersion = extractVersion(second).length.toString()
                secondVersion = extractVersion(first).length.toString()
            }

            return firstVersion.toInt() - secondVersion.toInt()

        }
    }
}
