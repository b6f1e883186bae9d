package callbacks;

import com.evnenor.core.InfoSlide;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.services.ActivitySlideChangeService;
import com.evnenor.core.services.SlideChangeService;

/**
 * A slide service step that runs later. Index 4: deletes the captured slide from the project and
 * reports the new slide count. Index 5: after the left slide's thumbnail is updated, posts the
 * slide change's completion to the main looper.
 */
public final class RunnableCallback implements Runnable {
    private final Object service;
    private final IProject project;
    private final Object target;
    private final int index;

    public RunnableCallback(Object service, IProject project, Object target, int index) {
        this.service = service;
        this.project = project;
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 4:
                project.removeInfoSlide((InfoSlide) target);
                ((ActivitySlideChangeService) service).notifySlideCountChanged(project);
                break;
            case 5:
                ((SlideChangeService) service).handler.post((Runnable) target);
                break;
        }
    }
}
