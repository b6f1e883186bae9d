/*
 * Static debug checks over a project's slides. Both track-validation entry points first walk every
 * slide, opening its stored track file for reading when one exists and fetching the tracks of its
 * canvas and puppets. They then check the selection tracks of text and equation puppets frame by
 * frame, and the first bad frame yields an error message. One overload reports only pass or fail
 * to a Consumer; the other runs the serializer's asset command on success or shows an error dialog
 * on the UI thread carrying an action built from that command.
 */
package com.valteTra.projectvalidator;

import callbacks.FragmentCallback;
import callbacks.ActionCallback;

import actions.ProjectValidationAction;

import serialization.ProjectSerializer;
import serialization.AssetCommand;

import android.app.Activity;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.recording.mcie2.ITracksContainer;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame;
import com.evnenor.projectstorage.ProjectPathNames;
import com.evnenor.projectstorage.ProjectStorageHandler;

import collaborationObserver.ErrorDialogRunnable;

import java.io.File;
import java.util.ArrayList;

/**
 * Helper class for checking project data and tracks
 */
public class DebugProjectValidator
{

    /**
     * Constructs a ProjectDataValidator, then casts callback.owner to ActionCallback and invokes
     * it; an owner of any other type makes the cast throw ClassCastException and nothing is
     * invoked.
     */
    public static void runDataValidation(FragmentCallback callback)
    {
        new ProjectDataValidator();
        ((ActionCallback) callback.owner).invoke();
    }

    /**
     * Constructs a ProjectDataValidator and then runs the callback unconditionally, so the caller
     * always continues whatever the validation outcome.
     */
    public static void validateProject(Runnable callback)
    {
        new ProjectDataValidator();
        callback.run();
    }

    /**
     * Reads each slide's tracks, then checks the selection tracks of text and equation puppets; the
     * callback gets true when every selection track passed.
     */
    public static void validateProjectTracks(IProject project, java.util.function.Consumer<Boolean> callback)
    {
        new TracksValidator();
        ArrayList<InfoSlide> slides = project.getSlides();
        loadProjectAndPrintTracks(slides);
        // validateInternalTracks returns null both when every selection track passes and when the
        // slide list is null, so both give true; any message gives false.
        callback.accept(validateInternalTracks(slides) == null);
    }

    /**
     * Same walk and check as the Consumer overload, but the outcome goes to the serializer's asset
     * command instead of a boolean.
     */
    public static void validateProjectTracks(IProject project, ProjectSerializer projectSerializer)
    {
        new TracksValidator();
        ArrayList<InfoSlide> slides = project.getSlides();
        loadProjectAndPrintTracks(slides);

        String errorMessage = validateInternalTracks(slides);
        // The serializer's assetCommand is cast to AssetCommand; a value of another type throws
        // ClassCastException before either branch runs.
        AssetCommand animationCallback = (AssetCommand) projectSerializer.assetCommand;
        if(errorMessage == null)
        {
            animationCallback.execute();
        }
        else
        {
            // On failure the asset command is not executed here; it is wrapped in this action,
            // which the error dialog receives.
            ProjectValidationAction action = new ProjectValidationAction(animationCallback, 6);

            Activity activity = ActivityInterfaceProvider.getInstance().getActivity();
            // With no current activity, no dialog is shown and this method does not run the asset
            // command at all.
            if (activity != null)
            {
                activity.runOnUiThread(new ErrorDialogRunnable(19,errorMessage,action));
            }
        }
    }

    /**
     * Does nothing for a null list. For each slide it opens the stored track file if present, then
     * calls the track getters of the canvas, soundtrack and each puppet kind; the results go only
     * into locals, so any effect comes from the calls themselves.
     */
    private static void loadProjectAndPrintTracks(ArrayList<InfoSlide> copySlides)
    {
        if (copySlides != null)
        {
            File tracksRootDir = ProjectStorageHandler.getBaseDir();

            for (InfoSlide infoSlide : copySlides)
            {
                ISlide slide = infoSlide.slide;
                // The track file is located by the slide's unique ID, resolved relative to the
                // storage base directory on the next line.
                String trackPath = ProjectPathNames.Companion.getTrackPath(slide.getUniqueID().toString());
                File trackFile = new File(tracksRootDir,trackPath);
                // Only an existing file is opened, in read mode; a slide without a file still has
                // its in-memory tracks fetched below.
                if(trackFile.exists())
                {
                    ITracksContainer.Companion.openFile(trackFile, ITracksContainer.OpenMode.Read);
                }

                // canvas
                MCITrack canvasZoomTrack = slide.getCanvas().getZoomTrackManager().track;
                // Each audio puppet's track manager is cast to IAudioPuppetTrackManager; a manager
                // of another type throws ClassCastException and stops the whole walk.
                for (IAudioPuppet audioPuppet : slide.getSoundtrack().getMCAudioPuppetList())
                {
                    MCITrack canvasAudioTrack = ((IAudioPuppetTrackManager) audioPuppet.getTrackManager()).getTrack();
                }

                // puppets
                for (IGraphicPuppet genericPuppet : slide.getPuppets())
                {
                    MCITrack genericPuppetTransTrack = ((IMCGraphicTrackManager) genericPuppet.getTrackManager()).getTransformationTrack();
                    MCITrack genericPuppetVisibilityTrack = ((IMCGraphicTrackManager) genericPuppet.getTrackManager()).getVisibilityManager().getTrack();
                }

                // texts
                for (IGraphicPuppet textPuppet : slide.getPuppetsOfType(ITextPuppet.class))
                {
                    MCITrack textDeltaTrack = ((ITextTrackManager) textPuppet.getTrackManager()).getTextDeltaTrack();

                    MCITrack textSelectionTrack = ((ITextTrackManager) textPuppet.getTrackManager()).getSelectionTrack();

                }

                //webPuppet
                for(IGraphicPuppet webPuppet : slide.getPuppetsOfType(IWebPuppet.class))
                {
                    MCITrack fileLoadedTrack = ((IMCWebPuppetTrackManager) webPuppet.getTrackManager()).getFileLoadedTrack();

                    MCITrack isPlaying = ((IMCWebPuppetTrackManager) webPuppet.getTrackManager()).getIsPlayingTrack();

                    MCITrack time = ((IMCWebPuppetTrackManager) webPuppet.getTrackManager()).getTimeTrack();
                }

                //Equatiaon puppet
                for(IGraphicPuppet equationPuppet : slide.getPuppetsOfType(IEquationPuppet.class))
                {
                    // Equation puppets are read through ITextTrackManager, the same manager type
                    // as text puppets.
                    MCITrack textDeltaTrack = ((ITextTrackManager) equationPuppet.getTrackManager()).getTextDeltaTrack();

                    MCITrack textSelectionTrack = ((ITextTrackManager) equationPuppet.getTrackManager()).getSelectionTrack();

                }

                //Video puppet
                for(IGraphicPuppet videoPuppet : slide.getPuppetsOfType(IVideoPuppet.class))
                {
                    MCITrack videoPuppetInterpolationTrack = videoPuppet.getTrackManager().getInterpolationTrack();
                    MCITrack videoPuppetTransformationTrack = videoPuppet.getTrackManager().getTransformationTrack();
                }

                //Image puppet
                for (IGraphicPuppet imagePuppet : slide.getPuppetsOfType(IGraphicAudioPuppet.class))
                {
                    MCITrack imagePuppetInterpolationTrack = imagePuppet.getTrackManager().getInterpolationTrack();
                    MCITrack imagePuppetTransformationTrack = imagePuppet.getTrackManager().getTransformationTrack();
                }
            }
        }

        // Second pass, run only after the first pass has finished with every slide, that fetches
        // each canvas's hierarchy track.
        if (copySlides != null)
        {
            for (InfoSlide infoSlide : copySlides)
            {
                MCITrack hiearchyTrackManager = infoSlide.slide.getCanvas().getHierarchyTrackManager().track;
                copySlides.indexOf(infoSlide);
            }
        }
    }

    /**
     * Returns the first error from validateSelectionTrackFrames, scanning slides in list order
     * and, within a slide, text puppets before equation puppets; null means none failed or slides
     * was null.
     */
    private static String validateInternalTracks(ArrayList<InfoSlide> slides)
    {
        if (slides != null)
        {
            for (InfoSlide infoSlide : slides)
            {
                ISlide slide = infoSlide.slide;
                // Copying into a new list lets addAll append equation puppets without changing the
                // collection getPuppetsOfType returned.
                ArrayList<IGraphicPuppet> texts = new ArrayList<>(slide.getPuppetsOfType(ITextPuppet.class));
                texts.addAll(slide.getPuppetsOfType(IEquationPuppet.class));
                for (IGraphicPuppet textPuppetGen : texts)
                {
                    IGraphicPuppet textPuppet = textPuppetGen;
                    // text puppet validation
                    MCITrack selectionTrack = ((ITextTrackManager) textPuppet.getTrackManager()).getSelectionTrack();
                    String errorMessage = validateSelectionTrackFrames(selectionTrack);
                    if (errorMessage != null)
                    {
                        // The first failing puppet ends the scan, so later puppets and slides are
                        // not checked.
                        return errorMessage;
                    }

                }
            }
        }
        return null;
    }

    // Returns an error message for the first frame whose range is longer than the text before it, or null
    private static String validateSelectionTrackFrames(MCITrack selectionTrack)
    {
        // The initial frame's text is the baseline that the first delta's range is measured
        // against.
        MCTextDeltaFrame initialTextDelta = (MCTextDeltaFrame) selectionTrack.getInitialFrame();
        String text = initialTextDelta.getText();
        // Frames are checked subtrack by subtrack, and the text carries across subtrack
        // boundaries, so the last frame of one subtrack is the baseline for the first frame of the
        // next.
        for (MCSubtrack subtrack : selectionTrack.getSubtrackList())
        {
            for (MCIFrame iFrame : subtrack.getFramesList())
            {
                MCTextDeltaFrame delta = (MCTextDeltaFrame) iFrame;
                // A range equal to the text length passes. Example: initial text "abc" (3); frame
                // 0 with range 2 passes and sets text to "a" (1); frame 1 with range 2 fails
                // because 2 > 1.
                if (delta.getRange().getLength() > text.length())
                {
                    // indexOf returns the first element equal to the argument, so if equal frames
                    // repeat in a subtrack, the reported index is that of the first one.
                    return "Debug info. Incorrect text track. Subtrack index: " + selectionTrack.getSubtrackList().indexOf(subtrack) + ". Frame index: " + subtrack.getFramesList().indexOf(iFrame);
                }
                // Each frame's own text becomes the baseline for the next frame.
                text = delta.getText();
            }
        }
        return null;
    }
}
