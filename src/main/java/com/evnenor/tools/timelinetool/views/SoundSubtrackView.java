package com.evnenor.tools.timelinetool.views;

import android.content.Context;

import com.evnenor.tools.timelinetool.SubtrackViewMetaData;

/**
 * Subtrack of an audio puppet, placed in the sound row of the timeline.
 */
public class SoundSubtrackView extends SubtrackView {

    public SoundSubtrackView(Context context, SubtrackViewMetaData subtrackViewMetadata) {
        super(context, subtrackViewMetadata);
    }
}
