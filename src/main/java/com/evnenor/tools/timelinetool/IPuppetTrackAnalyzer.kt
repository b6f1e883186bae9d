/*
 * Declares an empty nested callback interface for track analysis status.
 */
package com.evnenor.tools.timelinetool

interface IPuppetTrackAnalyzer {
    interface OnTrackAnalysisStatus {

    }
}
