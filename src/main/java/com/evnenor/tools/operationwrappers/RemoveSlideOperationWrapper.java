/*
 * Removes several slides from a project, using one RemoveSlideOperation per slide. The constructor
 * turns the given indexes into slide references up front, so removing one slide does not shift
 * which slides the others mean. canApply then prepares and executes each removal, runs the
 * completion task once, and reports whether all removals succeeded.
 */
package com.evnenor.tools.operationwrappers;

import tasks.EventSendTask;

import com.evnenor.core.InfoSlide;
import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.operations.RemoveSlideOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class RemoveSlideOperationWrapper implements IAtomicOperationWrapper {
    public final IProject project;
    public final EventSendTask onComplete;
    public final ArrayList<ISlide> slides;

    public RemoveSlideOperationWrapper(List scenes, EventSendTask handler, IProject project) {
        slides = new ArrayList<>();

        // Any failure here, such as an out-of-range index or a non-Integer element, is printed and
        // stops the collecting; slides gathered so far are kept.
        try {
            ArrayList<InfoSlide> currentSlides = project.getSlides();
            Iterator iterator = scenes.iterator();
            while (iterator.hasNext()) {
                Integer index = (Integer) iterator.next();
                ISlide slide = currentSlides.get(index).slide;
                slides.add(slide);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        onComplete = handler;
        this.project = project;
    }

    @Override
    public final boolean canApply() {
        IProject effectProject = project;
        ArrayList<ISlide> effectSlides = slides;
        EventSendTask onComplete = this.onComplete;

        boolean result = true;

        Iterator<ISlide> iterator = effectSlides.iterator();
        while (iterator.hasNext()) {
            ISlide slide = iterator.next();

            RemoveSlideOperation operation = new RemoveSlideOperation(true);
            operation.setTargetObject(effectProject);
            operation.registerObject((MCObject) slide);
            UUID uuid = slide.getUniqueID();
            RemoveSlideOperation.Payload payload = new RemoveSlideOperation.Payload(0);
            payload.sceneId = uuid;
            boolean applied = operation.prepareWithPayload(payload);
            // Execute runs only after a successful prepare. A failed slide does not stop the loop;
            // it only makes the final result false.
            if (applied) applied = operation.execute();
            result = result && applied;
        }

        // Runs once after every slide has been attempted, whatever the outcome.
        if (onComplete != null) onComplete.run();

        return result;
    }
}
