/*
 * Seeks the current slide of the assigned project to a time in milliseconds, and does nothing when
 * the project or its current slide is null.
 */
package com.evnenor.tools.timelinetool;

import androidx.annotation.Nullable;

import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.tools.timelinetool.interfaces.ITimelineFrameMaker;

public class TimelineFrameMaker implements ITimelineFrameMaker
{
    @Nullable
    public Project project;

    @Override
    public final void makeFrame(long timeInMillis)
    {
        // The field is read into a local once, so the null check and the use below see the same
        // reference.
        Project project = this.project;
        if (project != null)
        {
            Slide slide = project.currentSlide;
            if (slide != null)
            {
                slide.recordingService.seekFrame(timeInMillis, false, true);
            }
        }
    }
}
