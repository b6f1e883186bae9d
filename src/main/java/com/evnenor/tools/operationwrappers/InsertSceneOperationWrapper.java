/*
 * Inserts a slide into a project at a given index as one operation. canApply builds an
 * InsertSceneOperation that targets the project, prepares it with the index and the slide id, and
 * executes it, returning false if either step fails.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.operations.InsertSceneOperation;

import java.util.Collections;
import java.util.List;

public class InsertSceneOperationWrapper implements IAtomicOperationWrapper {

    public final IProject project;
    public final ISlide slide;
    public final int index;
    /**
     * Optional; only the four-argument constructor sets it, and it is passed to the operation as
     * assets only when non-null.
     */
    public List extras;

    public InsertSceneOperationWrapper(IProject project, ISlide slide, int index) {
        this.project = project;
        this.slide = slide;
        this.index = index;
    }

    public InsertSceneOperationWrapper(IProject project, ISlide slide, List extras, int index) {
        this.project = project;
        this.slide = slide;
        this.index = index;
        this.extras = extras;
    }

    @Override
    public final boolean canApply() {
        IProject targetProject = project;
        ISlide createdSlide = slide;

        // findSlideIndex returns something other than -1 when the project already holds a slide
        // with this canonical id; the operation is then built with an empty list instead of a
        // one-element list holding the slide.
        boolean alreadyContained = targetProject.findSlideIndex(createdSlide.getCanonicalUniqueID()) != -1;

        List objects = alreadyContained ? Collections.emptyList() : Collections.singletonList(createdSlide);
        InsertSceneOperation effect = new InsertSceneOperation(objects, true);
        effect.setTargetObject(targetProject);
        effect.registerObject((MCObject) createdSlide);
        if (extras != null) effect.setAssets(extras);
        // Execute is attempted only after a successful prepare, so canApply applies the change as
        // well as checking it.
        if (!effect.prepareWithPayload(new InsertSceneOperation.Payload(index, createdSlide.getUniqueID()))) {
            return false;
        }

        if (!effect.execute()) {
            return false;
        }

        return true;
    }
}
