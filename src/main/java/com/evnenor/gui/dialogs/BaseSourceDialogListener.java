/*
 * Callbacks through which the source dialog drives the active source view. Every method has a
 * default that does nothing or returns null or false, so implementors override only the ones they
 * need.
 */
package com.evnenor.gui.dialogs;

import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.gui.fragments.projectPage.OnCreateProjectListener;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface BaseSourceDialogListener {
    default void applyResourceFilter(Set set) {
    }

    /**
     * BaseSourceDialog uses the returned list as the breadcrumb history and adds to and clears it
     * in place.
     */
    default List getSelectedElements() {
        return null;
    }

    default Map getSourceMap() {
        return null;
    }

    /**
     * Returning false keeps the search box hidden.
     */
    default boolean isSearchEnabled(DialogFragment dialogFragment) {
        return false;
    }

    default void onCancel() {
    }

    default void onDismiss() {
    }

    default void onExportRequested(Uri uri, ExportType exportType) {
    }

    default void onImportFinished() {
    }

    default void onSearchCleared() {
    }

    default void onSearchSubmitted(String query) {
    }

    default void onSourceResumed() {
    }

    default void setCreateProjectListener(OnCreateProjectListener onCreateProjectListener) {
    }

    default void setSourceMap(Map map) {
    }

    default void showElement(FileElement fileElement, int position) {
    }
}
