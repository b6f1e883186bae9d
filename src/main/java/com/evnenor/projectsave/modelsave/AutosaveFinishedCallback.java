package com.evnenor.projectsave.modelsave;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.LambdaP;

/**
 * Told when an autosave started by the saving task has ended. A failed save is reported as the
 * task's own failures are, with the time the save took since startTime.
 */
final class AutosaveFinishedCallback implements LambdaP<ProjectModelSaveService.ResultCode> {

    private final ProjectAutosaveService.SavingTask task;
    private final long startTime;

    AutosaveFinishedCallback(ProjectAutosaveService.SavingTask task, long startTime) {
        this.task = task;
        this.startTime = startTime;
    }

    @Override
    public void invoke(ProjectModelSaveService.ResultCode result) {
        if (result == ProjectModelSaveService.ResultCode.Fail) {
            long elapsed = System.currentTimeMillis() - startTime;
            final Exception ex = new Exception("ProjectAutoSaveService failed 2: save failed after " + elapsed + " ms");
            CrashlyticsUtility.logException(ex);
            DebugExceptionsUtility.reportException("", ex);
        }
    }
}
