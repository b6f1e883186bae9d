/*
 * Called after a slide change with old and new index, time and count.
 */
package com.evnenor.core.services;

import com.evnenor.core.recording.mcie2.tracktypes.MCTime;

public interface IOnSlideChangeListener
{
    void onSlideChanged(int oldSlideIndex, int currentSlideNum, MCTime time, int slideCount);
}
