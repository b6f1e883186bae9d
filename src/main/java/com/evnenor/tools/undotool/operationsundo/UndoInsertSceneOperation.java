/*
 * Reverses the insertion of a scene. If the inserted scene is the one on screen, undo moves to the
 * previous slide and leaves the deletion to a callback run by the slide change. Otherwise the
 * scene is deleted at once and recording resumes.
 */
package com.evnenor.tools.undotool.operationsundo;

import callbacks.DeleteInsertedSceneRunnable;

import com.evnenor.core.InfoSlide;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.tools.undotool.IUndoAction;

import java.util.ArrayList;

public class UndoInsertSceneOperation implements IUndoAction
{
    public final IProject project;
    public final IActivityServices services;
    public final InfoSlide scene;

    public UndoInsertSceneOperation(IProject iProject, IActivityServices iActivityServices, InfoSlide infoSlide)
    {
        this.project = iProject;
        this.services = iActivityServices;
        this.scene = infoSlide;
    }

    @Override // com.evnenor.tools.undotool.IUndoAction
    public final boolean undo()
    {
        IProject iProject = this.project;
        if (iProject == null)
        {
            return false;
        }
        ArrayList slides = iProject.getSlides();
        InfoSlide currentInfoSlide = iProject.getCurrentInfoSlide();
        IActivityServices iActivityServices = this.services;
        InfoSlide infoSlide = this.scene;
        if (infoSlide == currentInfoSlide)
        {
            // Example: a current scene at index 3 gives 2. At index 0 this is -1, so no slide
            // change happens, yet undo still returns true.
            int previousIndex = slides.indexOf(currentInfoSlide) - 1;
            if (previousIndex >= 0)
            {
                iActivityServices.getSlideChangeService().changeSlide(previousIndex, false, true, new DeleteInsertedSceneRunnable(this, 16));
            }
        } else
        {
            // resumeRecording is called only on this branch; the other branch hands its follow-up
            // to the callback.
            iActivityServices.getSlideChangeService().deleteSlide(infoSlide);
            iActivityServices.resumeRecording();
        }
        return true;
    }
}
