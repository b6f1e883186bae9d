/*
 * Turns a selected placeholder into content, either directly or by asking the UI for input.
 * onPlaceholderSelected first lets PlaceholderReplacer build a puppet, and only when that returns
 * null does it post a request on one of the LiveEvents, chosen by placeholder type. Once the UI
 * has a bitmap or a prepared file, replaceWithBitmap or replaceWithPrepared runs the replacement
 * on a new thread. Each sets loadingState around the work and activates the tool for the resulting
 * puppet if it is editable. Errors reach both the error service and errorEvent through
 * reportError.
 */
package com.evnenor.gui.ViewModels;

import support.ProjectOpenRunnable;
import tasks.ReplaceWithBitmapTask;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.MCMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet;
import com.evnenor.core.types.MCPlaceholderType;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.pdfimporter.model.PdfPagesData;
import com.evnenor.tools.PlaceholderReplacer;
import com.evnenor.utility.PuppetsUtility;

import java.util.EnumSet;
import java.util.List;

public class PlaceholderReplacementViewModel extends ViewModel {

    public final LiveEvent documentPuppetEvent = new LiveEvent();
    public final LiveEvent clipartEvent = new LiveEvent();
    public final LiveEvent newImageEvent = new LiveEvent();
    public final LiveEvent browserEvent = new LiveEvent();
    public final LiveEvent audioEvent = new LiveEvent();

    /**
     * Carries a FileRepalaceRequest that names the placeholder, the allowed resource types and the
     * insert mode.
     */
    public final LiveEvent fileReplaceEvent = new LiveEvent();
    public final LiveEvent photosEvent = new LiveEvent();

    public final LiveEvent newVideoEvent = new LiveEvent();
    public final LiveEvent newAudioEvent = new LiveEvent();
    /**
     * Posted true when a replacement thread starts and false when its listener reports completion
     * or an error.
     */
    public final LiveEvent loadingState = new LiveEvent();
    public final LiveEvent errorEvent = new LiveEvent();

    public final PlaceholderReplacer replacer;
    public final UserErrorService errorService;

    public final Project project;
    public FilePrepareRequest pendingPrepareRequest = null;

    public PlaceholderReplacementViewModel(UserErrorService service, Project prj) {
        errorService = service;
        project = prj;
        replacer = new PlaceholderReplacer();
    }

    /**
     * Selections that are not placeholders are ignored. If the replacer can build a puppet
     * directly, that puppet may be activated and no event is posted.
     */
    public final void onPlaceholderSelected(IGraphicPuppet selectedPuppet) {

        if (!(selectedPuppet instanceof IPlaceholderPuppet)){
            return;
        }

        Slide slide = project.currentSlide;

        IPlaceholderPuppet placeholder = (IPlaceholderPuppet) selectedPuppet;
        IGraphicPuppet newPuppet = replacer.createPuppetFromPlaceholder(placeholder, project);

        if (newPuppet != null) {
            if (newPuppet.isEditable()) {
                PuppetsUtility.activateToolForPuppet(slide, newPuppet);
            }

            return;
        }

        LiveEvent event = null;
        MCPlaceholderType type = placeholder.getPlaceholderType();

        // the case labels are ordinals of MCPlaceholderType
        switch (type.ordinal()) {
            case 2:
            case 1:
                event = fileReplaceEvent;
                event.postValue(new FileRepalaceRequest(placeholder, EnumSet.allOf(ResourceType.class), MCMode.MCModeInsertObject));
                return;

            case 9:
                EnumSet<ResourceType> resourceTypes = CloudServiceUtility.getAudioTypes();
                resourceTypes.add(ResourceType.Folder);
                event = fileReplaceEvent;
                event.postValue(new FileRepalaceRequest(placeholder, resourceTypes, MCMode.MCModeInsertAudio));
                return;

            case 3:
                audioEvent.postValue(placeholder);
                break;

            case 4:
                newImageEvent.postValue(placeholder);
                return;

            case 5:
                boolean hasVideo = PuppetsUtility.hasCameraVideo(project.currentSlide);

                LiveEvent voidEvent = clipartEvent;
                if (hasVideo) {
                    voidEvent.postValue(null);
                    return;
                }

                voidEvent.postValue(placeholder);
                return;

            case 6:
                documentPuppetEvent.postValue(placeholder);
                return;

            case 8:
                browserEvent.postValue(null);
                break;

            default:
                break;
        }


    }

    /**
     * loadingState is set before the thread starts. The listener clears it on both outcomes, so a
     * task that never calls back leaves it true.
     */
    public final void replaceWithBitmap(IPlaceholderPuppet puppet, Bitmap bmp) {
        loadingState.postValue(true);

        final Slide slide = project.currentSlide;
        PlaceholderReplacer.IReplaceListener listener = new PlaceholderReplacer.IReplaceListener() {
            @Override
            public void onReplaceComplete(List newPuppet) {

                loadingState.postValue(false);

                //activate puppet if editable
                IGraphicPuppet puppet = (IGraphicPuppet) newPuppet.get(0);

                if (puppet.isEditable()) {
                    PuppetsUtility.activateToolForPuppet(slide, puppet);
                }
            }

            @Override
            public void onReplaceError(ErrorData error) {
                loadingState.postValue(false);
                reportError(error);
            }
        };

        final PlaceholderReplacer r = replacer;
        // The bitmap replacement runs on its own new thread, so this method returns before the
        // replacement is done.
        ReplaceWithBitmapTask task = new ReplaceWithBitmapTask(r, bmp, puppet, project, listener, 1);
        new Thread(task).start();
    }

    /**
     * This follows the same loading, activation and error path as replaceWithBitmap, but it runs a
     * ProjectOpenRunnable on the prepared file response instead.
     */
    public final void replaceWithPrepared(FilePrepareResponse response) {
        loadingState.postValue(true);

        final Slide slide = project.currentSlide;
        PlaceholderReplacer.IReplaceListener listener = new PlaceholderReplacer.IReplaceListener() {
            @Override
            public void onReplaceComplete(List newPuppet) {

                loadingState.postValue(false);

                //activate puppet if editable
                IGraphicPuppet puppet = (IGraphicPuppet) newPuppet.get(0);

                if (puppet.isEditable()) {
                    PuppetsUtility.activateToolForPuppet(slide, puppet);
                }
            }

            @Override
            public void onReplaceError(ErrorData error) {
                loadingState.postValue(false);
                reportError(error);
            }
        };

        final PlaceholderReplacer r = replacer;
        ProjectOpenRunnable task = new ProjectOpenRunnable(r, response, listener, project, 10);
        new Thread(task).start();
    }

    /**
     * The error is sent to the error service before errorEvent is set, so observers see it after
     * it has been reported.
     */
    public final void reportError(ErrorData error) {
        errorService.reportError(error);
        errorEvent.setValue(error);
    }

    /**
     * pages must not be null, because its file path is read for the superclass before the field is
     * assigned.
     */
    public static class PdfFilePrepareResponse extends FilePrepareResponse {
        public final PdfPagesData pdfPages;

        public PdfFilePrepareResponse(IPlaceholderPuppet p, PdfPagesData pages) {
            super(p, pages.getFilePath());
            pdfPages = pages;
        }
    }

    public static class FilePrepareRequest {
        public final IPlaceholderPuppet puppet;
        /**
         * Unlike puppet, path is not final and can be reassigned after construction.
         */
        public String path;

        public FilePrepareRequest(IPlaceholderPuppet p, String path) {
            this.puppet = p;
            this.path = path;
        }
    }

    public static class FilePrepareResponse {
        public final IPlaceholderPuppet puppet;
        public final String path;

        public FilePrepareResponse(IPlaceholderPuppet p, String path) {
            this.puppet = p;
            this.path = path;
        }
    }

    public static class FileRepalaceRequest {
        public final IPlaceholderPuppet puppet;
        public final EnumSet resourceTypes;
        public final MCMode mode;

        public FileRepalaceRequest(IPlaceholderPuppet p, EnumSet types, MCMode mode) {
            this.puppet = p;
            this.resourceTypes = types;
            this.mode = mode;
        }
    }
}
