/*
 * Adds up the scene counts read from each project file's metadata and reports whether the combined
 * total goes over the slides limit.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands;

import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.limits.Limits;

import java.io.File;
import java.util.List;

public class MergeProjectsCheckCommand implements ILimitCheckCommand {

    public final List<File> files;

    public MergeProjectsCheckCommand(List<File> list) {
        files = list;
    }

    @Override
    public void check(Limits limits, ILimitCheckListener listener) {
        int slidesCount = 0;

        boolean exceeded = false;

        // The loop stops at the first file that pushes the total past the limit. With a limit of
        // 10 and files of 4, 5 and 3 scenes, the totals 4, 9 and 12 end the loop as exceeded. An
        // empty list reports not exceeded.
        for (File file : files) {
            slidesCount += new ImportMultiSlideProjectCheckCommand(file).readMetadata().scenesCount;
            exceeded = slidesCount > limits.getSlidesCount();
            if(exceeded){
                break;
            }
        }

        var status = new LimitStatus(LimitType.SlidesCount, exceeded );
        listener.onLimitChecked(status);
    }
}
