/*
 * Declares how a compression is started: a time range, a thumbnail path and whether to include the
 * video layer.
 */
package com.evnenor.core.services.videoexportservice;

import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;

public interface ICompressionService {
    void startCompression(MCTimeRange timeRange, String thumbnailPath, boolean includeVideoLayer);
}
