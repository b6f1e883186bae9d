/*
 * Declares the message-only exception type for track-writing errors.
 */
package com.evnenor.projectstorage

interface ITracksWriter {
    class WriteException(message: String) : Exception(message)
}
