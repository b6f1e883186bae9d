/*
 * Loads slides from another saved project on disk and adapts them to a target project. Assets are
 * deserialized and added to the target, the source metadata is read and given the target's screen
 * size, and each slide is built, refitted to the new screen and given regenerated ids.
 * transformSlide applies one combined matrix to every graphic puppet's transform track and to the
 * canvas zoom track through transformTrack and transformFrame. loadMetadata must run before
 * loadSlides, because loadSlides reads the shared metadata field for every slide it builds.
 */
package com.evnenor.templates.repository;

import callbacks.DelayedAction;

import listeners.CallbackLambda;

import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTransformFrame;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCMetadata;
import com.evnenor.core.types.MCSize;
import com.evnenor.projectdeserialisation.ProjectBuilder;
import com.evnenor.projectdeserialisation.ProjectDeserializer;
import com.evnenor.projectdeserialisation.json.AssetsJson;
import com.evnenor.projectdeserialisation.json.MCObjectJson;
import com.evnenor.projectdeserialisation.json.ProjectJson;
import com.evnenor.projectstorage.ITracksReader;
import com.evnenor.projectstorage.ProjectJSONReader;
import com.evnenor.projectstorage.ProjectStorageHandler;
import com.evnenor.projectstorage.TracksReader;
import com.evnenor.templates.helpers.ProjectUUIDUpdater;
import com.evnenor.templates.interfaces.ISlidesExtractorAndInserter;
import com.evnenor.utility.ISlideKtKt;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ScreenTransformUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlidesExtractorAndInserter implements ISlidesExtractorAndInserter {

    /**
     * Resolved once, when the class loads, from ProjectStorageHandler's local storage.
     */
    public static final File extractorDirectory = ProjectStorageHandler.getLocalStorageFile("SlidesExtractor");
    public final Project project;
    /**
     * Null until loadMetadata runs, and stays null when the source project has no metadata JSON.
     */
    public MCMetadata metadata;

    public SlidesExtractorAndInserter(Project project, ProjectUUIDUpdater updater) {
        // Assets from loadAssets are added to this project, and loadMetadata takes its screen size
        // as the target size.
        this.project = project;
    }

    public static void transformTrack(MCITrack track, EE4AMatrix matrix, boolean transformTrack)
    {
        // True conjugates each frame through transformFrame; false post-concatenates the matrix
        // onto each frame's existing transform.
        if (transformTrack)
        {
            // The initial frame sits outside the subtrack list, so it is handled here and the
            // subtrack loop covers the remaining frames.
            MCTransformFrame transformFrame = (MCTransformFrame) track.getInitialFrame();
            transformFrame(transformFrame, matrix);
        }
        else
        {
            MCTransformFrame firstFrame = (MCTransformFrame) track.getInitialFrame();
            EE4AMatrix oldMatrix = MatrixUtility.toMatrix(firstFrame.getTransform());
            oldMatrix.postConcat(matrix);
            firstFrame.setTransform(MatrixUtility.toTransform(oldMatrix));
        }
        
        for (MCSubtrack subtrack : track.getSubtrackList())
        {
            for (MCIFrame frame : subtrack.getFrames())
            {
                if (transformTrack)
                {
                    // Every frame is cast to MCTransformFrame, so a track holding another frame
                    // type throws ClassCastException.
                    MCTransformFrame transformFrame = (MCTransformFrame) frame;
                    transformFrame(transformFrame, matrix);
                }
                else
                {
                    MCTransformFrame transformFrame = (MCTransformFrame) frame;
                    EE4AMatrix oldMatrix = MatrixUtility.toMatrix(transformFrame.getTransform());
                    oldMatrix.postConcat(matrix);
                    transformFrame.setTransform(MatrixUtility.toTransform(oldMatrix));
                }
            }
        }
    }

    public static void transformSlide(Slide slide, EE4AMatrix matrix)
    {
        for (IGraphicPuppet puppet : slide.getGraphicPuppets())
        {
            IMCGraphicTrackManager graphicTrackManager = puppet.getTrackManager();
            MCITrack transformTrack = graphicTrackManager.getTransformTrack();

            // Copied for each puppet so the screen matrix is not folded into the caller's matrix,
            // which the zoom track below still needs unmodified.
            final EE4AMatrix originalMatrix = new EE4AMatrix(matrix);
            originalMatrix.postConcat(ScreenTransformUtility.getScreenMatrix());
            transformTrack(transformTrack, originalMatrix, false);
        }

        // The zoom track gets the bare matrix in conjugating mode, while each puppet gets plain
        // post-concatenation with the screen matrix.
        transformTrack(slide.mainCanvas.getZoomTrackManager().zoomTrack, matrix, true);
    }

    // Applies the matrix to the frame transform in screen space, conjugated by its inverse
    public static void transformFrame(MCTransformFrame frame, EE4AMatrix matrix)
    {
        // The steps below accumulate into this starting matrix, and the order of the postConcat
        // calls fixes the product, so swapping any two of them changes the result.
        EE4AMatrix oldMatrix = ScreenTransformUtility.getInverseScreenMatrix();
        EE4AMatrix t = ScreenTransformUtility.getScreenMatrix();
        EE4AMatrix oldTransform = MatrixUtility.toMatrix(frame.getTransform());

        oldMatrix.postConcat(MatrixUtility.inverse(matrix));
        oldMatrix.postConcat(oldTransform);
        oldMatrix.postConcat(matrix);
        oldMatrix.postConcat(t);

        frame.setTransform(MatrixUtility.toTransform(oldMatrix));
    }

    public final List<MCAsset> loadAssets(String projectPath)
    {
        ProjectJSONReader jsonReader = new ProjectJSONReader(new File(projectPath), null);
        AssetsJson assetsJson = jsonReader.readAssetsJson();

        ProjectDeserializer projectDeserializer = new ProjectDeserializer();
        // A missing assets JSON yields an immutable empty list, so nothing is added and callers
        // must not modify the result.
        List<MCAsset> assets = assetsJson != null ? projectDeserializer.loadAssets(assetsJson) : Collections.<MCAsset>emptyList();
        for (MCAsset asset : assets)
        {
            // Each deserialized asset goes to the target project, and loadSlides later relinks
            // slides against project.assetManager.
            project.addAsset(asset);
        }
        return assets;
    }

    public final ArrayList<Slide> loadSlides(String projectPath, MCSize size)
    {
        File projectFile = new File(projectPath);
        ArrayList<Slide> slides = new ArrayList<>();
        // try-with-resources closes the tracks reader whether the loop finishes or an IOException
        // escapes.
        try (ITracksReader tracksReader = TracksReader.createTracksReader(projectFile))
        {
            ProjectJSONReader projectJSONReader = new ProjectJSONReader(projectFile, null);
            ProjectBuilder projectBuilder = new ProjectBuilder(projectJSONReader, tracksReader);
            ProjectJson projectJson = projectJSONReader.readProjectJson();
            for (String slideJson : projectJson != null ? projectJson.getSlides() : Collections.<String>emptyList())
            {
                Slide slide = null;
                // A slide whose build throws stays null and is skipped while the loop continues;
                // if only relinking throws, the built slide is still kept.
                try
                {
                    slide = projectBuilder.buildSlide(slideJson, new DelayedAction(19), new CallbackLambda(22));
                    ISlideKtKt.relinkAssets(slide, project.assetManager);
                }
                catch (Throwable t)
                {
                    t.getMessage();
                }
                if (slide != null)
                {
                    // The target size is the target project's screen size set in loadMetadata, and
                    // the source size is the size argument; a null metadata throws
                    // NullPointerException here.
                    MCSize expectedScreenSize = metadata.mScreenSize;
                    MCSize sourceScreenSize = size;

                    EE4AMatrix fitTransform = MatrixUtility.toMatrix(ScreenTransformUtility.fitTransform(expectedScreenSize.mWidth, expectedScreenSize.mHeight, sourceScreenSize.mWidth, sourceScreenSize.mHeight, false));

                    EE4AMatrix transformMatrix = MatrixUtility.toMatrix(metadata.mScreenTransform);
                    // The source screen transform from metadata is combined with the fit, so one
                    // matrix drives both the slide's screen transform and its tracks.
                    transformMatrix.postConcat(fitTransform);

                    ISlideKtKt.applyScreenTransform(slide, transformMatrix);
                    transformSlide(slide, transformMatrix);

                    ProjectUUIDUpdater.regenerateSlideIds(null, slide);
                    slide.setModified(true);
                    slides.add(slide);
                }
            }
        }
        catch (IOException e)
        {
            // On IOException the stack trace is printed and the slides gathered so far are
            // returned, possibly none.
            e.printStackTrace();
        }
        return slides;
    }

    public final void loadMetadata(String projectPath)
    {
        ProjectJSONReader jsonReader = new ProjectJSONReader(new File(projectPath), null);
        MCObjectJson metadataJson = jsonReader.readMetadataJson();
        // Each call replaces metadata, which becomes null when the source has no metadata JSON.
        metadata = (metadataJson != null ? new MCMetadata(metadataJson.json.getProperties()) : null);
        if (metadata != null)
        {
            // The screen size becomes a new MCSize built from the target project's screen size,
            // and updateScreenTransform is then called with the original size and this metadata,
            // so it sees the target size.
            metadata.mScreenSize = new MCSize(project.metadata.mScreenSize);
            ScreenTransformUtility.updateScreenTransform(metadata.mOriginalScreenSize, metadata);
        }
    }
}
