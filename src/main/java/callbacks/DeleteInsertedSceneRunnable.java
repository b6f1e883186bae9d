package callbacks;

import com.evnenor.tools.undotool.operationsundo.UndoInsertSceneOperation;

/**
 * Runs once the previous slide is selected while undoing an inserted scene (index 16): the inserted
 * scene, no longer current, is deleted and recording resumes.
 */
public final class DeleteInsertedSceneRunnable implements Runnable {
    private final UndoInsertSceneOperation operation;
    private final int index;

    public DeleteInsertedSceneRunnable(UndoInsertSceneOperation operation, int index) {
        this.operation = operation;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 16:
                operation.services.getSlideChangeService().deleteSlide(operation.scene);
                operation.services.resumeRecording();
                break;
        }
    }
}
