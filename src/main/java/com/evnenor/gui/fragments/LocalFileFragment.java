/*
 * Lists device files in a grid so the user can pick files to import or choose a target for
 * exports. A LocalFilesListLoader, or its external variant when isExternal is set, reads the
 * folder in title asynchronously and reports back through the listener callbacks.
 * onLoadingFinished clears the adapter and turns on refreshing, then each onFileAdded refreshes
 * one element and turns refreshing off. Each export callback records analytics, copies the
 * exported file to the target IFile URI through saveExport, shows the warning dialog and
 * dismisses. The static selectedFolderPath is shared across instances and ties item clicks to the
 * relative path shown in the header.
 */
package com.evnenor.gui.fragments;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.evnenor.analytics.AnalyticsCommonUtils;
import com.evnenor.analytics.AnalyticsExportTypes;
import com.evnenor.analytics.AnalyticsImportSource;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.utility.files.LocalExternalFilesListLoader;
import com.evnenor.utility.files.LocalFilesListLoader;
import com.weltaren.animationscreen.project.save.SaveUtilityKt;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class LocalFileFragment extends CloudBaseFragment implements LocalFilesListLoader.OnLocalFileListUpdatedListener
{
    /**
     * Read once, when the class is loaded, from the platform's external storage directory.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Static, so a folder picked at the external top level persists across instances and later
     * dialogs; written only by handleItemClick.
     */
    public static String selectedFolderPath = "";

    public final boolean isExternal;
    public final LocalFilesListLoader filesListLoader;

    /**
     * Picks the loader before anything else, because onSelectionFinished at the end needs both the
     * loader and a non-null title.
     */
    public LocalFileFragment(DialogFragment dialogFragment, String title, GridView gridView,
                             boolean isExternal, InsertDialogMode mode, boolean loadElements)
    {
        super(dialogFragment, title, gridView, mode);
        this.isExternal = isExternal;
        filesListLoader = isExternal ?
                          new LocalExternalFilesListLoader(this, dialogFragment.requireActivity().getApplication()) :
                          new LocalFilesListLoader(this);
        // A null title, such as lastPathOf returns when nothing is pending, starts external
        // browsing at the empty path and local browsing at ROOT_PATH.
        if (this.title == null)
        {
            if (isExternal)
            {
                this.title = "";
            }
            else
            {
                this.title = ROOT_PATH;
            }
        }
        // Passing false builds the fragment without starting a load, so the caller can call
        // onSelectionFinished later.
        if (loadElements)
        {
            onSelectionFinished();
        }
    }

    public LocalFileFragment(DialogFragment dialogFragment, GridView gridView, boolean isExternal, InsertDialogMode mode)
    {
        // Reopens at the folder of the most recent pending item, so the user resumes where the
        // last selection was made.
        this(dialogFragment, lastPathOf(isExternal), gridView, isExternal, mode, true);
    }

    /**
     * Uses the last entry of pendingImports in external mode and of pendingExports otherwise, and
     * returns null when that list is empty.
     */
    private static String lastPathOf(boolean isExternal)
    {
        String path = null;
        if (isExternal)
        {
            if (!pendingImports.isEmpty())
            {
                path = pendingImports.get(pendingImports.size()-1).getPath();
            }
        }
        else
        {
            if (!pendingExports.isEmpty())
            {
                path = pendingExports.get(pendingExports.size()-1).getPath();
            }
        }
        return path;
    }

    /**
     * Null is handed to the loader as the type list; LocalPhotoFragment overrides this to restrict
     * the listing to image types.
     */
    public ResourceType[] getResourceTypes()
    {
        return null;
    }

    @Override
    public AnalyticsImportSource getImportSource(String source)
    {
        return AnalyticsCommonUtils.INSTANCE.getImportSource(source);
    }

    @Override
    public boolean checkNetworkConnection()
    {
        return true;
    }

    @Override
    public void onSelectionFinished()
    {
        // Starts the asynchronous load of the folder in title, then updates the path label right
        // away without waiting for results.
        filesListLoader.loadFilesAsync(title, insertMode, dialogFragment.getActivity(), getResourceTypes());
        updateRelativePath();
    }

    @Override
    public void onLoadingFinished()
    {
        // Empties the grid before new entries arrive through onFileAdded, and marks the list as
        // refreshing.
        sourcesAdapter.setElements(Collections.<FileElement>emptyList());
        sourcesAdapter.notifyDataSetChanged();
        updateRelativePath();
        cloudListener.setRefreshing(true);
    }

    @Override
    public List getSelectedElements()
    {
        // Returns the pending list itself, so callers that change it change the selection shared
        // with lastPathOf.
        return isExternal ? pendingImports : pendingExports;
    }

    @Override
    public void onThumbnailReady(FileElement element)
    {
        // Redraws only when the listener allows it; otherwise the thumbnail appears at the next
        // adapter refresh.
        if (cloudListener.shouldNotify())
        {
            sourcesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleItemClick(View view, int position, FileElement item)
    {
        // An empty title means the external top level, so the clicked item's path becomes the root
        // that updateRelativePath strips from later titles.
        if (title.isEmpty())
        {
            selectedFolderPath = item.getPath();
        }
        super.handleItemClick(view, position, item);
    }

    @Override
    public void onCancel()
    {
        // Stops the loader so no more files or thumbnails are delivered after the dialog is
        // cancelled.
        filesListLoader.stop();
    }

    @Override
    public void onDismiss()
    {
        // Same as onCancel, for a dismissed dialog.
        filesListLoader.stop();
    }

    @Override
    public void onElementSelected(FileElement child, int position)
    {
        // The element is already on the device, so it is wrapped as a File and posted as
        // downloaded without any transfer.
        File file = new File(child.getPath());
        postFileDownloaded(child, position, file);
    }

    @Override
    public void onProjectExported(File projectFile, IFile uri)
    {
        AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_PROJECT);
        saveExport(projectFile, uri, false, AnalyticsExportTypes.EXPORT_PROJECT);
        showWarningDialog();
        dismissFragment();
    }

    @Override
    public void onPdfExported(File pdfFile, IFile uri)
    {
        AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_PDF);
        // The copy is skipped if the PDF file is missing, but the warning and dismissal still
        // happen.
        if (pdfFile.exists())
        {
            saveExport(pdfFile, uri, true, AnalyticsExportTypes.EXPORT_PDF);
        }
        showWarningDialog();
        dismissFragment();
    }


    @Override
    public void onImageExported(File imageFile, IFile uri)
    {
        exportImage(imageFile, uri);
    }

    @Override
    public void onVideoExported(File videoFile, IFile uri)
    {
        AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_MP4);
        saveExport(videoFile, uri, true, AnalyticsExportTypes.EXPORT_MP4);
        showWarningDialog();
        dismissFragment();
    }

    @Override
    public void onZipExported(File zipFile, IFile uri)
    {
        // A ZIP goes through the image path, so analytics records it as EXPORT_IMAGE.
        exportImage(zipFile, uri);
    }

    public final void exportImage(File imageFile, IFile uri)
    {
        AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_IMAGE);
        saveExport(imageFile, uri, true, AnalyticsExportTypes.EXPORT_IMAGE);
        showWarningDialog();
        dismissFragment();
    }

    @Override
    public void onFileAdded(FileElement element)
    {
        refreshElement(element);
        if (cloudListener.shouldNotify())
        {
            sourcesAdapter.notifyDataSetChanged();
        }
        cloudListener.setRefreshing(false);
    }

    /**
     * Strips every occurrence of the root from title; for example, with a root of /sdcard and a
     * title of /sdcard/Docs, the listener receives /Docs.
     */
    public final void updateRelativePath()
    {
        String relativePath = "";
        String rootPath = isExternal? selectedFolderPath : ROOT_PATH;
        if (rootPath != null)
        {
            relativePath = title.replace(rootPath, "");
        }
        cloudListener.onPathSelected(relativePath);
    }

    public final void saveExport(File fileToExport, IFile uri, boolean isImage, AnalyticsExportTypes exportType)
    {
        String exportedTo = "Local storage";
        AnalyticsUtility.getInstance().notifyExportStarted(exportedTo, exportType);
        // The IFile is turned into a platform Uri from its string form, and the copy writes the
        // file there.
        SaveUtilityKt.copyFileToUri(fileToExport, Uri.parse(uri.asString()), isImage, "", false);
    }
}
