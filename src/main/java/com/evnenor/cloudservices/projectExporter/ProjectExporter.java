/*
 * Exports the current project as a zip archive, video, image, PDF or a partial video or GIF. The
 * export method switches on the type and hands the work to zip generators, dialogs, render
 * awaiters and save services, passing them this exporter or a listener built from it. Video and
 * range exports register this exporter as the project's cloudPopupListener, so onExportFinished
 * later receives the output path. Subclasses supply four completion callbacks; onPdfExported and
 * onVideoExported are invoked here. Only the zip branch uses the project field; the other branches
 * fetch the project from ActivityInterfaceProvider.
 */
package com.evnenor.cloudservices.projectExporter;

import callbacks.ProjectExportCallback;
import callbacks.ZipExportCallback;

import tasks.CallbackWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evnenor.PDFExporter.ProjectPDFExportController;
import com.evnenor.PDFExporter.RenderStateListener;
import com.evnenor.PDFExporter.interfaces.IOnExportFinishedListener;
import com.evnenor.animationprojectload.viewsbuilder.IProjectViewsRenderer;
import com.evnenor.collab.assetscache.AssetsCacheSingleton;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.evnenor.R;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.gui.dialogs.ExportProjectToPDFDialog;
import com.evnenor.gui.puppets.rendering.ViewRenderAwaiter;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.projectsave.modelsave.ProjectModelSaveService;
import com.evnenor.projectstorage.ProjectStorageHandler;
import com.evnenor.tools.zoomtool.services.ZoomToolDoubleTapService;

import java.io.File;

public abstract class ProjectExporter implements Project.IOnProject2CloudServicePopupListener
{
	/**
	 * Used only by the image branch, to zoom to the visible area before capture.
	 */
	public final ZoomToolDoubleTapService zoomService;

    /**
     * Only the two-argument constructor sets this. Project export does nothing while it is null.
     */
    public File outputFile;
    public final IProject project;

    public ProjectExporter(final Project project)
    {
        this.project = project;
        this.zoomService = new ZoomToolDoubleTapService(project);
    }

    public ProjectExporter(final File outputFile, final IProject project)
    {
        this.outputFile = outputFile;
        this.project = project;
        this.zoomService = new ZoomToolDoubleTapService(project);
    }

	/**
	 * The meaning of name depends on type: it goes to the callbacks for zip and image, is shown as
	 * text for video, and is the base file name for PDF.
	 */
	public final void export(final ExportType type, final String name)
	{
		switch (type)
		{
			case Project:
                if(outputFile != null)
                {
                    final IProgressDialog dialog = DialogFactory.createProgressDialog(R.string.preparing, "");

                    final ProjectZipGenerator zipGenerator = new ProjectZipGenerator(project, AssetsCacheSingleton.INSTANCE);
                    zipGenerator.export(
                            outputFile,
                            new ZipExportCallback(this, dialog, name, 2),
                            new ProjectExportCallback(dialog, 1)
                    );
                }
				break;

			case Video:
				// Video export completes asynchronously: the project reports back through
				// onExportFinished, which is why this exporter registers as its popup listener before
				// showing the text.
				final Project projectInstance = (Project) ActivityInterfaceProvider.getInstance().getProject();
				projectInstance.cloudPopupListener = this;
				ActivityInterfaceProvider.getInstance().getActivityServices().showText(name);
				break;

			case Image:
                // This local shadows the project field, so image export always works on the
                // provider's current project, which is later cast to Project.
                final IProject project = ActivityInterfaceProvider.getInstance().getProject();

                boolean zoomedToVisibleArea = false;

                // zoom to the visible area only when media is not exported on the visible area already
                if (ApplicationPreferences.getInstance().getPreferences().getBoolean("MediaExportedOnVisibleArea", true) == false)
                    zoomedToVisibleArea = zoomService.zoomToPuppet(null, null);

                CallbackWrapper exportImageRunnable = new CallbackWrapper(this, name, project, zoomedToVisibleArea, 0);

                // After a zoom, the callback waits for the current slide's next render. Otherwise
                // it runs synchronously on this thread.
                if (zoomedToVisibleArea)
                {
                    final ViewRenderAwaiter viewRenderAwaiter = ViewRenderAwaiter.INSTANCE;
                    viewRenderAwaiter.awaitRender(((Project) project).currentSlide, exportImageRunnable);
                }
                else
                {
                    exportImageRunnable.run();
                }
				break;

			case Pdf:
				// For name "Demo", this gives "Demo.pdf" inside the external EvneNor_PDF folder.
				final String fileName = name + ".pdf";
				final File pathDir = ProjectStorageHandler.getExternalFolder("EvneNor_PDF/");
				// pathFile stays null when the external folder is unavailable, and then the call
				// returns without starting the export.
				final File pathFile = (pathDir != null) ? new File(pathDir.getAbsolutePath() + File.separator + fileName) : null;
				if (pathFile == null)
					break;

                final ProjectPDFExportController exportController = (ProjectPDFExportController) ProjectPDFExportController.getInstance();

                IOnExportFinishedListener onExportFinishedListener = new IOnExportFinishedListener()
                {
                    @Override
                    public void onExportFinished() {
                        onPdfExported(pathFile);
                    }
                };

				// The flag is raised before the dialog opens and the project is saved. Nothing in
				// this method clears it.
				exportController.isExporting = true;

                ActivityInterfaceProvider.getInstance().getActivityServices().cancelRecording();

                final FragmentActivity activity = (FragmentActivity) ActivityInterfaceProvider.getInstance().getActivity();
				FragmentManager fm = activity.getSupportFragmentManager();
				final ExportProjectToPDFDialog exportDialog = new ExportProjectToPDFDialog();
				exportDialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
				// The controller and the dialog refer to each other: the dialog reports to the
				// controller, and the controller keeps the dialog so that pageToAnimate can be set
				// to the current slide.
				exportDialog.listener = exportController;
				exportDialog.show(fm, null);
                exportController.exportDialog = exportDialog;

                final IProject currentProject = ActivityInterfaceProvider.getInstance().getProject();
                final IProjectViewsRenderer renderer = exportController.viewsRenderer;
                final Project projectObject = (Project) currentProject;

                int currentSlide = projectObject.getCurrentSlideIndex();
                exportController.exportDialog.pageToAnimate = currentSlide;

                RenderStateListener listener = new RenderStateListener(exportController, projectObject, renderer, pathFile, onExportFinishedListener);
                // The project is saved to the base directory first. The save callback wraps the
                // RenderStateListener, which holds the target file and the listener that ends in
                // onPdfExported(pathFile).
                ProjectModelSaveService.Companion.getInstance().saveProject(projectObject, ProjectStorageHandler.getBaseDir(), new ProjectExportCallback(listener, 10));
				break;

			default:
				break;
		}
	}

	/**
	 * The popup listener is registered before the type check, so an unsupported type throws after
	 * this exporter is already registered. Only the last flag differs between video and GIF.
	 */
	public final void exportRange(MCTimeRange range, ExportType type, String path)
	{
		final Project projectInstance = (Project) ActivityInterfaceProvider.getInstance().getProject();
		projectInstance.cloudPopupListener = this;
		final IActivityServices activityServices = ActivityInterfaceProvider.getInstance().getActivityServices();

		switch (type)
		{
			case Video:
				activityServices.showTextInRange(range, path, false);
				break;

			case GIF:
				activityServices.showTextInRange(range, path, true);
				break;

			default:
				throw new UnsupportedOperationException("Partial recording export cannot be done with the specified ExportType (of " + type + ")!");
		}
	}

    public abstract void onImageExported(final File file);
    public abstract void onPdfExported(final File file);
    public abstract void onProjectExported(final File file);
    public abstract void onVideoExported(final File file);

	/**
	 * Dismissal is ignored, and the method is final, so subclasses cannot react to it.
	 */
	@Override
	public final void onPopupDismissed() { }

	@Override
	public final void onExportFinished(final String path)
	{
        // A null path ends the export without any subclass notification.
        if(path != null)
        {
            onVideoExported(new File(path));
        }
	}
}
