package me;

import androidx.lifecycle.LiveData;

import he.WorkspaceMode;
import je.ZoomEvent;
import je.ZoomType;

/**
 * The workspace of the older editor: its mode, what is shown (timeline, slide sorter panel, recording UI,
 * toolbars) and the zoom of the slide.
 */
public interface WorkspaceModel {
    LiveData<WorkspaceMode> getMode();

    WorkspaceMode getWorkspaceMode();

    LiveData<Boolean> getTimelineVisibility();

    LiveData<Boolean> getSorterVisibility();

    LiveData<Boolean> getRecordingUi();

    LiveData<ZoomEvent> getZoomEvents();

    ZoomType getZoomType();

    void resetZoom();

    void refreshToolbars();

    void refreshTimeline();

    boolean isPanelOpen();

    void openPanel();

    void closePanel();

    boolean isRecordingUi();

    void setRecordingUi(boolean recordingUi);

    void setToolbarsHidden(boolean hidden);
}
