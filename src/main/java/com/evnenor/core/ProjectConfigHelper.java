/*
 * Rebases zoom across the whole project and manages puppets on the current slide. zoomProject
 * takes every InfoSlide, re-derives the canvas camera-zoom and zoom matrices through the base
 * compatibility matrix and its inverse, and then hands those new matrices to transformPuppets for
 * both of the slide's puppet lists. The instance methods read project.currentSlide and do nothing
 * while it is null: one stops video and audio playback, the other lays out the cached views of
 * shape puppets. queueRunnable only appends to pendingRunnables.
 */
package com.evnenor.core;

import android.view.View;

import commands.RunnableCommandWrapper;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet;
import com.evnenor.core.puppets.interfaces.IShapePuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.tools.shapetool.views.ShapePuppetView;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.SlideUtility;

import java.util.ArrayList;
import java.util.List;

public class ProjectConfigHelper implements IProjectConfigHelper
{
    public final Project project;
    public RunnableCommandWrapper pendingConfig = null;
    public final ArrayList pendingRunnables = new ArrayList();

    public ProjectConfigHelper(Project project)
    {
        this.project = project;
    }

    // region Transform puppets
    public static void transformPuppets(ISlide slide, EE4AMatrix zoomMatrixChange,
                                         EE4AMatrix inverseCurrent,
                                         EE4AMatrix cameraMatrixBefore, EE4AMatrix zoomMatrixBefore,
                                         List puppets)
    {
        // For each puppet, the matrix starts as the puppet's inverse and then gets
        // post-concatenated with the inverse base and the zoom change; this order matters because
        // matrix products do not commute. A puppet that is not loaded also gets the camera matrix
        // (on a valid slide) or the zoom matrix, and is applied with true. A loaded puppet is
        // applied with false and then has the slide zoom reapplied.
        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
        {
            // postConcat modifies this returned matrix in place, so every following step builds on
            // the previous one.
            EE4AMatrix transform = puppet.getInverseMatrix();
            transform.postConcat(inverseCurrent);
            transform.postConcat(zoomMatrixChange);

            if (!puppet.isLoaded())
            {
                if (slide.isValid())
                {
                    transform.postConcat(cameraMatrixBefore);
                }
                else
                {
                    transform.postConcat(zoomMatrixBefore);
                }

                puppet.applyMatrix(transform, true);
            }
            else
            {
                puppet.applyMatrix(transform, false);

                SlideUtility.applyZoomMatrix(slide, puppet);
            }
        }


    }

    /**
     * Inverts the base compatibility matrix once and reuses it for all slides. Each canvas matrix
     * becomes buildModelMatrix(concat(current, base, inverse)) and is committed as a finished
     * touch.
     */
    public static void zoomProject(Project project, EE4AMatrix baseMatrixCompatibilityMatrix, EE4AMatrix transformMatrix)
    {
        EE4AMatrix inverseCurrentMatrix = new EE4AMatrix();
        baseMatrixCompatibilityMatrix.invert(inverseCurrentMatrix);

        ArrayList<InfoSlide> infoSlides = project.infoSlides;
        for (InfoSlide infoSlide : infoSlides)
        {
            ISlide slide = infoSlide.slide;
            MCCanvas canvas = slide.getCanvas();

            EE4AMatrix currentMatrix = canvas.getCameraZoomMatrix();
            EE4AMatrix cameraMatrix = ScreenTransformUtility.buildModelMatrix(ScreenTransformUtility.concatMatrices(currentMatrix, baseMatrixCompatibilityMatrix, inverseCurrentMatrix));
            canvas.setCameraZoomMatrix(cameraMatrix, ITrackManager.TouchAction.End, false);

            currentMatrix = canvas.getZoomMatrix();
            EE4AMatrix zoomMatrix = ScreenTransformUtility.buildModelMatrix(ScreenTransformUtility.concatMatrices(currentMatrix, baseMatrixCompatibilityMatrix, inverseCurrentMatrix));
            canvas.setZoomMatrix(zoomMatrix, ITrackManager.TouchAction.End, false);

            List puppets = slide.getPuppets();

            // The camera and zoom matrices computed just above are passed on, so puppets that are
            // not loaded are placed with the new values and not the old ones.
            transformPuppets(slide, transformMatrix, inverseCurrentMatrix, cameraMatrix, zoomMatrix, puppets);

            List allPuppets = slide.getAllPuppets();

            // The getAllPuppets list gets the same transform with the same matrices as the
            // getPuppets list.
            transformPuppets(slide, transformMatrix, inverseCurrentMatrix, cameraMatrix, zoomMatrix, allPuppets);
        }
    }
    // endregion

    public final void queueRunnable(Runnable runnable)
    {
        // Runnables are kept in call order in a raw list.
        pendingRunnables.add(runnable);
    }

    /**
     * Calls pause2 on every video puppet first, then stop on the control panel of every video and
     * audio puppet on the current slide.
     */
    public final void stopMultimediaPuppets()
    {
        Slide currentSlide = project.currentSlide;
        if (currentSlide != null)
        {
            // Only video puppets are collected at this point, so pause2 reaches videos alone;
            // audio puppets are added to the list afterwards so that stop covers both kinds.
            ArrayList<IGraphicPuppet> multimediaPuppets = new ArrayList<>(currentSlide.getPuppetsOfType(IVideoPuppet.class));

            for (IGraphicPuppet function : multimediaPuppets)
            {
                IVideoPuppet videoPuppet = (IVideoPuppet) function;
                videoPuppet.pause2();
            }

            multimediaPuppets.addAll(currentSlide.getPuppetsOfType(IGraphicAudioPuppet.class));

            for (IGraphicPuppet function : multimediaPuppets)
            {
                // This cast needs every video and audio puppet to implement
                // IMultimediaGraphicPuppet.
                IMultimediaGraphicPuppet multimediaPuppet = (IMultimediaGraphicPuppet) function;

                multimediaPuppet.getControlPanel().stop();
            }
        }
    }

    /**
     * createView is called with false, so it only looks up views that already exist; shape puppets
     * that have no view yet are skipped, not created.
     */
    public final void layoutShapePuppets(int width, int height)
    {
        Slide currentSlide = project.currentSlide;
        if (currentSlide != null)
        {
            ArrayList<IGraphicPuppet> shapes = new ArrayList<>(currentSlide.getPuppetsOfType(IShapePuppet.class));

            for (IGraphicPuppet function : shapes)
            {
                ShapePuppetView view = (ShapePuppetView) ActivityInterfaceProvider.getInstance().puppetsViewsProvider.createView(function, false);

                if (view != null)
                {
                    View mainViewGroup = view.getMainViewGroup();
                    if (mainViewGroup != null)
                    {
                        // Places the view at the origin with the given size.
                        mainViewGroup.layout(0, 0, width, height);
                    }
                }
            }
        }
    }
}
