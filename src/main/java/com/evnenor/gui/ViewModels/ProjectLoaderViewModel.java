/*
 * Opens or creates a drawing project for the editor and exposes the progress as observable flags.
 * loadProject is the entry point. With no current session it prepares the template, checks access
 * to the project URI and calls openProject. openProject either builds a fresh project on the
 * calling thread or starts a CallbackThread that loads an existing one. With a session already
 * present, loadProject releases it and reloads it through the page list. Host, editor and template
 * view are held in weak references and read through casts to ProjectController and DrawingEditor.
 */
package com.evnenor.gui.ViewModels;

import callbacks.ProjectLoadListener;
import callbacks.ProjectOpenCallback;

import dialogs.DialogType;
import dialogs.TrackFileLoader;

import alerts.Alert;
import alerts.AlertHandler;
import alerts.AlertType;

import editor.PageListAdapter;
import editor.PageListController;

import controllers.PagesController;

import storage.StorageDirs;

import loading.DrawingEditor;
import loading.Editor;
import loading.OpenOptions;
import loading.OpenTracker;
import loading.ProjectNames;
import loading.SessionDrawingEditor;
import loading.SessionInitHandler;
import loading.TemplateView;

import android.arch.lifecycle.LiveData;
import android.os.Handler;

import arch.MutableValue;
import arch.ViewModelBase;

import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.MCTemplateColor;

import app.App;
import app.DrawingHost;
import app.DrawingSession;
import app.ProjectController;
import application.TemplateType;

import com.evnenor.gui.activities.LiveEvent;
import model.ProjectLoadRequest;

import utils.CallbackThread;
import utils.DateUtils;
import utils.FileUtils;
import utils.PathUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import access.SourceAccess;

import acp.AcpManager;
import acp.AcpSettings;
import acp.ColorPair;

import hosting.Host;
import hosting.Session;

import com.evnenor.core.Slide;

import views.MainView;

public class ProjectLoaderViewModel extends ViewModelBase
{
    public WeakReference<Host> projectRef;
    public WeakReference<Editor> loaderRef;
    public WeakReference<TemplateView> viewRef;

    public MutableValue<Boolean> loadingState = new MutableValue<>();
    public MutableValue<Boolean> progressState = new MutableValue<>();
    public MutableValue<Boolean> dismissState = new MutableValue<>();
    public MutableValue<Boolean> exitState = new MutableValue<>();
    public MutableValue<Boolean> cancelState = new MutableValue<>();
    public MutableValue<Boolean> retryState = new MutableValue<>();
    public LiveEvent<Boolean> readyState = new LiveEvent<>();
    public LiveEvent<Alert> errorEvents = new LiveEvent<>();
    public AlertHandler errorHandler;

    /**
     * True when the request makes a new project (not opening, or opening as new) and carries no
     * track files; for example, openExisting false with an empty trackFiles map gives true, while
     * one track-file entry gives false.
     */
    public boolean openDirect;
    /**
     * Set by loadProject; in this class only the reload path's onLoaded callback clears it, and
     * refreshDrawing does nothing while it is set.
     */
    public boolean isLoading;

    public ProjectLoaderViewModel(Host project, Editor loader, TemplateView view, AlertHandler handler)
    {
        super();
        projectRef = new WeakReference<>((project));
        loaderRef = new WeakReference<>((loader));
        viewRef = new WeakReference<>((view));
        errorHandler = handler;
    }

    public MutableValue<Boolean> getLoadingState()
    {
        return loadingState;
    }

    public MutableValue<Boolean> getRetryState()
    {
        return retryState;
    }

    public LiveEvent<Alert> getErrorEvents()
    {
        return errorEvents;
    }

    public MutableValue<Boolean> getCancelState()
    {
        return cancelState;
    }

    public MutableValue<Boolean> getProgressState()
    {
        return progressState;
    }

    public Host getProject()
    {
        return projectRef.get();
    }

    /**
     * Returns null when the request has no template type. Otherwise it returns a template with the
     * request's background colour, whose old colours are cleared and replaced by the
     * buildColorList result in list order.
     */
    public final MCTemplate buildTemplate(ProjectLoadRequest request)
    {
        MCTemplate template = null;
        if (request.templateType != null)
        {
            template = new MCTemplate();
            template.setBackgroundColor(request.templateBackground);
            template.clearColorsList();
            List<MCTemplateColor> colors = buildColorList(request.templateType, request.templateColors);
            for (MCTemplateColor color : colors)
            {
                template.addNewColor(color);
            }
        }
        return template;
    }

    public LiveData<Boolean> getReadyState()
    {
        return readyState;
    }

    public final void openProject(ProjectLoadRequest loaderOptions)
    {
        boolean finished = false;
        // Creation date is applied for new projects and for existing ones opened as new; for
        // example, openExisting true with asNewProject false gives false.
        boolean applyCreationDate = !loaderOptions.openExisting || loaderOptions.asNewProject;

        // The new listener is installed before any step below, so the onError and onProjectOpened
        // calls further down reach it; it is handed the previous listener.
        DrawingEditor.Listener previousListener = ((DrawingEditor) loaderRef.get()).listener;
        DrawingEditor.Listener listener = new ProjectLoadListener(this, applyCreationDate, loaderOptions,
                previousListener, OpenTracker.getInstance());
        ((DrawingEditor) loaderRef.get()).listener = listener;

        DrawingEditor editor = (DrawingEditor) loaderRef.get();
        Host project = projectRef.get();
        editor.sourceState.set(loaderOptions.sourceName);
        editor.opening = true;

        if (!loaderOptions.openExisting)
        {
            // With less than 1.0 free space as PathUtils reports it, the listener gets a
            // NotEnoughFreeSpace alert and finished stays false.
            if (PathUtils.getFreeSpace() < 1.0F)
            {
                DrawingEditor.Listener editorListener = editor.listener;
                if (editorListener != null)
                {
                    editorListener.onError(new Alert(AlertType.NotEnoughFreeSpace));
                }
            }
            else
            {
                ProjectController controller = (ProjectController) project;
                controller.projectInfo.mOrientation = loaderOptions.orientation;
                // The base name comes from a string resource; uniqueFile is given the projects
                // directory path plus that name, and a space.
                String name = App.getInstance().getContext().getString(2131821639);
                controller.setProjectName(FileUtils.uniqueFile(new File(StorageDirs.getProjectsDir().getAbsolutePath()
                        + File.separator + name), " ").getName());
                controller.handler = editor.createHandler();
                ProjectNames.setCurrentName(controller.projectInfo.mName);
                if (ProjectNames.observer != null)
                {
                    ProjectNames.notifyObserver(controller.projectInfo.mName);
                }
                String canonicalUniqueID = ((DrawingHost) project).getCanonicalUniqueID();
                // The project path is built under the LessonBoard folder from the host's canonical
                // unique ID.
                StorageDirs.currentProjectPath = "LessonBoard" + File.separator + canonicalUniqueID;
                String xmlPath = StorageDirs.currentProjectPath + "/XMLs";
                boolean hasTrackFiles = loaderOptions.trackFiles != null && !loaderOptions.trackFiles.isEmpty();
                // The drawing is initialised first; the track import then runs as a task posted on
                // controller.handler rather than inline.
                editor.initDrawing(hasTrackFiles, null, loaderOptions.templateType);
                if (hasTrackFiles)
                {
                    Map<String, List<String>> trackFiles = loaderOptions.trackFiles;
                    TrackFileLoader loader = new TrackFileLoader(App.getInstance().getContext(), null);
                    controller.handler.post(() -> DrawingEditor.importTrackFiles(trackFiles, loader));
                }
                DrawingEditor.Listener editorListener = editor.listener;
                if (editorListener != null)
                {
                    editorListener.onProjectOpened(project);
                }
                editor.finishOpening(project, true);
                finished = true;
            }
        }
        else
        {
            // opening an existing project
            editor.showDialog(DialogType.OpenProjectDialogOpeningProject);

            // Handler bound to the calling thread's looper, passed to onInitFinished when the init
            // thread ends.
            final Handler handlerNew = new Handler();
            // session holder shared with the init handler and the loading thread
            final DrawingSession[] drawingSessionInitHandlerWrapper = {null};
            // Same array viewed as Session[]; by array covariance, storing through it any Session
            // that is not a DrawingSession throws ArrayStoreException.
            final Session[] sessionHolder = drawingSessionInitHandlerWrapper;
            Handler dismissDialogHandler = new SessionInitHandler(editor, drawingSessionInitHandlerWrapper);
            SessionDrawingEditor drawingEditor = (SessionDrawingEditor) editor;
            // initSession runs on the background thread and receives the dialog-dismissing
            // SessionInitHandler and the shared holder; the editor keeps the thread in initThread.
            CallbackThread initThread = new CallbackThread(() ->
                    drawingEditor.initSession(loaderOptions, dismissDialogHandler, project, sessionHolder));
            initThread.start();
            editor.initThread = initThread;
            editor.initThread.onFinished = (x) -> editor.onInitFinished(handlerNew, x);
            finished = true;
        }

        // Only the not-enough-free-space path leaves finished false, so only that path sets
        // loadingState here.
        if (!finished)
        {
            loadingState.setValue(true);
        }
    }

    public MutableValue<Boolean> getDismissState()
    {
        return dismissState;
    }

    public void loadProject(ProjectLoadRequest loaderOptions)
    {
        Map<String, List<String>> trackFiles = loaderOptions.trackFiles;
        openDirect = (!loaderOptions.openExisting || loaderOptions.asNewProject) &&
                (trackFiles == null || trackFiles.size() == 0);
        isLoading = true;

        // A missing session means a first load; an existing one is released and reloaded through
        // the page list instead.
        if (((ProjectController) projectRef.get()).session == null)
        {
            MCTemplate tmpl = null;
            // an empty project gets its template immediately, an opened one gets none here
            if (!loaderOptions.openExisting)
            {
                tmpl = buildTemplate(loaderOptions);
                MCColor bgColor = loaderOptions.backgroundColor;
                if (bgColor != null && tmpl != null)
                {
                    // If the template type is null, buildTemplate returns null and no background
                    // colour is applied.
                    tmpl.setBackgroundColor(bgColor);
                }
            }

            ((ProjectController) projectRef.get()).template = (tmpl);

            // openProject runs here only when SourceAccess.check returns true; the
            // ProjectOpenCallback gets this view model and the request.
            if (SourceAccess.check(loaderOptions.projectUri, new ProjectOpenCallback(this, loaderOptions)))
            {
                openProject(loaderOptions);
            }
        }
        else
        {
            ((ProjectController) projectRef.get()).session.setActive(false);
            ((ProjectController) projectRef.get()).releaseSession(((ProjectController) projectRef.get()).session);
            // Reload options are a forced reload, no dialog and no kept history; onLoaded emits
            // cancelState and clears isLoading.
            OpenOptions listener = new OpenOptions();
            listener.forceReload = true;
            listener.showDialog = false;
            listener.keepHistory = false;
            listener.onLoaded = () ->
            {
                cancelState.setValue(true);
                isLoading = false;
            };

            PagesController draw = ((DrawingEditor) loaderRef.get()).getPagesController();
            // openSession runs only once the page list reports ready, and it reads hostRef and
            // loaderRef again at that time.
            PagesController.OnReadyListener callback = () -> ((DrawingEditor) loaderRef.get()).openSession(projectRef.get(),
                    ((ProjectController) projectRef.get()).session, listener);
            ((PageListController) draw).load(projectRef.get(), ((ProjectController) projectRef.get()).session, callback);
        }
    }

    public TemplateView getTemplateView()
    {
        return viewRef.get();
    }

    public MutableValue<Boolean> getExitState()
    {
        return exitState;
    }

    /**
     * Does nothing while a load is in progress. Otherwise it queues a main view refresh through
     * the DrawingEditor singleton's runWhenReady, checking for the main view when the runnable
     * runs rather than now.
     */
    public void refreshDrawing()
    {
        if (projectRef == null) return;

        if (isLoading)
        {
            return;
        }

        Runnable runnable = () ->
        {
            if (projectRef != null && ((ProjectController) projectRef.get()).hasMainView())
            {
                MainView screen = (MainView) ((ProjectController) projectRef.get()).mainView;
                screen.refresh();
            }
        };
        ((DrawingEditor) DrawingEditor.getInstance()).runWhenReady(runnable);
    }

    /**
     * Rebuilds the page list from the session's Slide objects, and with no session the adapter is
     * given null pages. Selection and moved-item sets are cleared before the refresh.
     */
    public void resetPageList()
    {
        DrawingSession draw = ((ProjectController) projectRef.get()).session;
        List pages = null;
        if (draw != null)
        {
             pages = draw.getObjectsOfType(Slide.class);
        }

        PageListController controller = (PageListController) ((DrawingEditor) DrawingEditor.getInstance()).getPagesController();
        PageListAdapter list = (PageListAdapter) controller.adapter;
        list.setPages(pages);
        list.selectedItems.clear();
        list.movedItems.clear();
        list.refresh();
    }

    public boolean getOpenDirect()
    {
        return openDirect;
    }

    /**
     * Acts only when a main view exists: marks it modified and emits retryState.
     */
    public void markModified()
    {
        if (((ProjectController) projectRef.get()).hasMainView())
        {
            ((MainView) ((ProjectController) projectRef.get()).mainView).modified = true;
            retryState.setValue(true);
        }
    }

    public final void applyCreationDate(Host project, boolean shouldSet)
    {
        if (shouldSet)
        {
            ((ProjectController) project).projectInfo.setCreationDate(DateUtils.now());
        }
    }

    /**
     * Replaces the host's template only when createProject is true; the new template can be null
     * when the request has no template type.
     */
    public final void applyTemplate(Host project, boolean createProject, ProjectLoadRequest loaderOptions)
    {
        if (createProject)
        {

            MCTemplate template = buildTemplate(loaderOptions);
            ((ProjectController) project).template = (template);
        }
    }

    /**
     * Returns the given list itself unless ACP settings exist and the type is
     * eTemplateType1AcpSupported. In that case it ignores the list and builds one colour per
     * ColorPair, passing the secondary colour first and the primary second. For example, two pairs
     * give a two-entry list.
     */
    public List<MCTemplateColor> buildColorList(TemplateType type, List<MCTemplateColor> list)
    {
        List<MCTemplateColor> result = list;

        AcpSettings acpFeatureSettings = AcpManager.getInstance().getSettings();

        if (acpFeatureSettings != null &&
                type == TemplateType.eTemplateType1AcpSupported)
        {
            result = new ArrayList<>();

            List<ColorPair> acpColors = acpFeatureSettings.getColors();
            for (ColorPair primary : acpColors)
            {
                int p = primary.getPrimaryColor();
                int s = primary.getSecondaryColor();

                result.add(new MCTemplateColor(new MCColor(s), new MCColor(p)));
            }
        }

        return result;
    }

    /**
     * The handler sees the error before observers of errorEvents do.
     */
    public void publishError(Alert error)
    {
        errorHandler.handle(error);
        errorEvents.setValue(error);
    }
}
