/*
 * Holds the older editor's workspace state as LiveData that its views observe. Every change goes
 * through setValue, so callers must be on the main thread. The refresh methods set each LiveData
 * to its current value again, which makes every observer run once more without any change in
 * state. setToolbarsHidden stores its flag first and then refreshes the mode, so observers that
 * run on the mode see the new flag.
 */
package me;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.core.types.EE4AMatrix;

import he.WorkspaceMode;
import je.ZoomEvent;
import je.ZoomType;
import k7.GestureEvent;

/**
 * The workspace state of the older editor. The panel is the slide sorter panel; toolbars that are hidden stay
 * hidden when the toolbars are applied again.
 */
public class WorkspaceViewModel extends ViewModel implements WorkspaceModel {
    /**
     * Starts with no value, so getWorkspaceMode returns null and refreshToolbars sets null again
     * until a mode is set.
     */
    private final MutableLiveData<WorkspaceMode> mode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> timelineVisibility = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> sorterVisibility = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> recordingUi = new MutableLiveData<>(false);
    private final MutableLiveData<ZoomEvent> zoomEvents = new MutableLiveData<>();
    /**
     * Never reassigned, so getZoomType always returns Scale.
     */
    private final ZoomType zoomType = ZoomType.Scale;
    /**
     * Changed here only by setToolbarsHidden.
     */
    public boolean toolbarsHidden;

    @Override
    public LiveData<WorkspaceMode> getMode() {
        return mode;
    }

    @Override
    public WorkspaceMode getWorkspaceMode() {
        return mode.getValue();
    }

    @Override
    public LiveData<Boolean> getTimelineVisibility() {
        return timelineVisibility;
    }

    @Override
    public LiveData<Boolean> getSorterVisibility() {
        return sorterVisibility;
    }

    @Override
    public LiveData<Boolean> getRecordingUi() {
        return recordingUi;
    }

    @Override
    public LiveData<ZoomEvent> getZoomEvents() {
        return zoomEvents;
    }

    @Override
    public ZoomType getZoomType() {
        return zoomType;
    }

    /**
     * Back to no zoom: both matrices are the identity.
     */
    @Override
    public void resetZoom() {
        // A new pair of matrices each time, so every reset reaches observers as its own event.
        zoomEvents.setValue(new ZoomEvent(GestureEvent.Phase.None, new EE4AMatrix(), new EE4AMatrix()));
    }

    /**
     * The mode is posted again, so its observers apply the toolbars again.
     */
    @Override
    public void refreshToolbars() {
        // LiveData notifies on every setValue, even an equal one, so this alone triggers the
        // observers.
        mode.setValue(mode.getValue());
    }

    @Override
    public void refreshTimeline() {
        timelineVisibility.setValue(timelineVisibility.getValue());
    }

    @Override
    public boolean isPanelOpen() {
        // Boolean.TRUE.equals makes a null value count as closed.
        return Boolean.TRUE.equals(sorterVisibility.getValue());
    }

    @Override
    public void openPanel() {
        sorterVisibility.setValue(true);
    }

    @Override
    public void closePanel() {
        sorterVisibility.setValue(false);
    }

    @Override
    public boolean isRecordingUi() {
        return Boolean.TRUE.equals(recordingUi.getValue());
    }

    @Override
    public void setRecordingUi(boolean recordingUi) {
        this.recordingUi.setValue(recordingUi);
    }

    @Override
    public void setToolbarsHidden(boolean hidden) {
        // Set before the refresh, or observers would apply the old flag.
        toolbarsHidden = hidden;
        refreshToolbars();
    }
}
