/*
 * Declares a class whose only member is an empty companion object.
 */
package com.evnenor.utility

class TimeLogger {
    companion object
}
