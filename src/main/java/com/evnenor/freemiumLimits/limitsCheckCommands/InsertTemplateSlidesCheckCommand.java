/*
 * Gets the slides API from the application's Hilt entry point. It checks template insertion by
 * delegating to InsertSlidesCheckCommand, using the parent's metadata reader to find how many
 * slides the template adds.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands;

import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.Limits;
import com.evnenor.legacytypes.MCMetadata;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.hilt.android.EntryPointAccessors;

import java.io.File;

/**
 * Checks whether inserting Template Slides keeps the project within the slides limit.
 */
public class InsertTemplateSlidesCheckCommand extends ImportMultiSlideProjectCheckCommand{

    public final ISlides slides;

    public InsertTemplateSlidesCheckCommand(File file) {
        super(file);
        // Resolves through ExplainApplication.instance, so that instance must be set before this
        // constructor runs.
        InjectionEntryPoint injectionEntryPoint = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class);
        slides = injectionEntryPoint.getSlides();
    }


    @Override
    public void check(Limits limits, ILimitCheckListener listener) {
        ILimitCheckCommand command;
        // With a file, the metadata scene count is added, or 0 when the metadata can't be read;
        // without a file, one slide is assumed.
        if (reader != null) {
            MCMetadata metadata = readMetadata();
            command = new InsertSlidesCheckCommand(slides, metadata != null ? metadata.scenesCount : 0);
        } else {
            command = new InsertSlidesCheckCommand(slides, 1);
        }

        // Delegating means a null slides limit allows the insert, unlike the parent's own check.
        command.check(limits, listener);
    }
}
