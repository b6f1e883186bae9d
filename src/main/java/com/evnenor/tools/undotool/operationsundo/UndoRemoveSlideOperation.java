/*
 * Puts a removed slide back into the project. The constructor applies the screen matrix to the
 * stored slide, and undo() applies the inverted screen matrix before reinserting the slide, which
 * reverses the constructor's transform.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.services.ActivitySlideChangeService;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.utility.ISlideKtKt;
import com.evnenor.utility.ScreenTransformUtility;

import java.util.ArrayList;

public class UndoRemoveSlideOperation implements IUndoAction
{
    public final IProject project;
    public final IActivityServices services;
    public final InfoSlide slideInfo;

    public UndoRemoveSlideOperation(IProject project, IActivityServices services, InfoSlide slideInfo)
    {
        this.project = project;
        this.services = services;
        this.slideInfo = slideInfo;
        // Runs at construction, so the slide stays in screen-transformed form until undo() inverts
        // it.
        ISlideKtKt.applyScreenTransform(this.slideInfo.slide, ScreenTransformUtility.getScreenMatrix());
    }

    @Override
    public final boolean undo()
    {
        if (project == null)
        {
            // Without a project nothing is inserted.
            return false;
        }
        ArrayList slides = project.getSlides();
        InfoSlide item = slideInfo;
        ISlideKtKt.applyScreenTransform(item.slide, ScreenTransformUtility.getInvertedScreenMatrix());
        ActivitySlideChangeService slideChangeService = services.getSlideChangeService();
        // The removed slide is put back at the end of the slide list
        int actionPosition = slides.size();
        // The current project is cast to Project for insertInfoSlide. With 4 slides in the
        // project's list, the slide is inserted at position 4, after the last one.
        Project currentProject = (Project) ActivityInterfaceProvider.getInstance().getProject();
        currentProject.insertInfoSlide(item, actionPosition);
        // Listeners learn of the new count before recording resumes.
        slideChangeService.notifySlideCountChanged(currentProject);
        services.resumeRecording();
        return true;
    }
}
