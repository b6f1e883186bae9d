/*
 * Holds one process-wide flag, read and written through a static-accessible companion property.
 */
package com.evnenor.sources

class SourcesGlobals {

    companion object {
        private var enabled: Boolean = false

        @get:JvmStatic
        var isEnabled: Boolean
            get() = enabled
            set(value) {
                enabled = value
            }
    }
}
