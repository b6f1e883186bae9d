/*
 * Holds only an empty companion object; the class declares no other members.
 */
package com.evnenor.core.recording

class RecordingUtility {
    companion object {}
}
