/*
 * Static helpers that act on a slide's puppets: finding neighbours in slide order, mapping puppets
 * to canvas layers, reordering the canvas puppet list, sorting by a hierarchy frame, and
 * transforming puppets with model and zoom matrices. Many of them branch on ISlide.isValid(). A
 * valid slide uses the camera zoom and the local model matrix, and any other slide uses the canvas
 * zoom and the global model matrix. Frame helpers read position and duration from the slide's
 * recording service and write the same MCTime to both the slide and its AnimationDeviceManager.
 * The class holds no state between calls.
 */
package com.evnenor.utility;

import comparators.SelectorComparator;

import android.view.ViewGroup;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrameLayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCLayer;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SlideUtility
{
    /**
     * Finds where the given puppets stop forming an unbroken run in slide order. It walks forward
     * from the lowest slide index when next is true and backward from the highest otherwise. The
     * list must not be empty, or the first get on the sorted copy throws.
     */
    public static IGraphicPuppet findAdjacentRunPuppet(ArrayList<IGraphicPuppet> puppets, boolean next, ISlide slideInstance)
    {
        // eliminate dupes
        HashSet<IGraphicPuppet> set = new HashSet(puppets.size());
		set.addAll(puppets);
        ArrayList<IGraphicPuppet> source = new ArrayList(set.size());
        source.addAll(set);
        List<IGraphicPuppet> order = slideInstance.getPuppets();

        // Sorting by position in the slide's puppet list puts the walk below in slide order.
        Collections.sort(source, new IndexComparator(order));

        ArrayList<IGraphicPuppet> puppetsInRange = new ArrayList();
        IGraphicPuppet lastAdded = null;
        int start = next ? 0 : (source.size() - 1);
        int stop = next ? source.size() : -1;
        int direction = next ? 1 : -1;
        // The first visited puppet fixes the run's origin, and each later puppet must sit exactly
        // one slot further in the walking direction.
        int startIndex = slideInstance.indexOfPuppet(source.get(start));
        int nextExpectedIndex = startIndex + direction;

        for (int i = start; i != stop; i += direction)
        {
            lastAdded = source.get(i);
            int currentIndex = slideInstance.indexOfPuppet(lastAdded);

            if (currentIndex == startIndex)
            {
                puppetsInRange.add(lastAdded);
            }
            else if (currentIndex == nextExpectedIndex)
            {
                puppetsInRange.add(lastAdded);
                nextExpectedIndex = currentIndex + direction;
            }
            else
            {
                // A gap ends the walk, and lastAdded already holds the puppet just past the gap.
                break;
            }
        }

        // Example with slide indices 3, 4, 6 and next true: 3 and 4 join the run and 6 breaks it,
        // so the puppet at 6 is returned. With 3, 4, 5 the whole set is one run and the puppet at
        // 3 comes back. With next false and 3, 4, 6, the walk starts at 6 and breaks at 4.
        return (puppetsInRange.size() == source.size()) ? puppetsInRange.get(0) : lastAdded;
    }

    /**
     * Searches the slide's puppet list from the given puppet for the nearest one with positive
     * width and height, Visible state and the same loaded state as the given puppet. It returns
     * null when none qualifies.
     */
    public static IGraphicPuppet findNextVisiblePuppet(IGraphicPuppet puppet, boolean next, ISlide slideInstance)
    {
        List<IGraphicPuppet> puppets = slideInstance.getPuppets();
        int offset = slideInstance.indexOfPuppet(puppet);
        int limit = next ? 0 : puppets.size() - 1;
        // Here next walks toward lower indices and otherwise toward higher ones. Multiplying by
        // direction lets one bound test serve both: with -1 it means offset >= 0, and with 1 it
        // means offset <= size - 1.
        int direction = next ? -1 : 1;
        // The search starts one slot past the given puppet, so that puppet is never returned
        // itself.
        offset += direction;

        IGraphicPuppet next_puppet = null;
        while ((next_puppet == null) && (offset * direction) <= limit)
        {
            IGraphicPuppet currentPuppet = puppets.get(offset);

            if (currentPuppet.getSize().mWidth > 0
                    && currentPuppet.getSize().mHeight > 0
                    && currentPuppet.getVisibilityState() == Visibility.Visible
                    && currentPuppet.isLoaded() == puppet.isLoaded())
            {
                next_puppet = currentPuppet;
            }

            offset += direction;
        }

        return next_puppet;
    }

    public static EE4AMatrix getSlideZoomMatrix(ISlide slide)
    {
        if (slide.isValid())
        {
            return slide.getCanvas().getCameraZoomMatrix();
        }
        else
        {
            return slide.getCanvas().getZoomMatrix();
        }
    }

    /**
     * For a slide that is not valid, the result is the inverted camera zoom matrix with the canvas
     * zoom matrix post-concatenated onto it. A valid slide gets a newly constructed EE4AMatrix,
     * and the zoom matrix chosen first plays no part.
     */
    public static EE4AMatrix getCombinedZoomMatrix(ISlide slide)
    {
        EE4AMatrix zoomMatrix = null;

        if (slide.isValid())
        {
            zoomMatrix = slide.getCanvas().getCameraZoomMatrix();
        }
        else
        {
            zoomMatrix = slide.getCanvas().getZoomMatrix();
        }

        EE4AMatrix combinedZoomMatrix = null;

        if (slide.isValid())
        {
            combinedZoomMatrix = new EE4AMatrix();
        }
        else
        {
            combinedZoomMatrix = MatrixUtility.invert(slide.getCanvas().getCameraZoomMatrix());
            combinedZoomMatrix.postConcat(zoomMatrix);
        }

        return combinedZoomMatrix;
    }

    /**
     * Layers used: foreground is layer 1, background 0, pointer 2. The lists are tested in that
     * order, so a puppet found in more than one gets the first match, and a puppet in none raises
     * IllegalStateException.
     */
    public static MCLayer getPuppetLayer(ISlide slideInstance, IGraphicPuppet puppet)
    {
        MCCanvas canvas = slideInstance.getCanvas();

        if (canvas.getForegroundLayerPuppets().contains(puppet))
        {
            return (MCLayer) canvas.getLayer(1);
        }
        else if (canvas.getBackgroundLayerPuppets().contains(puppet))
        {
            return (MCLayer) canvas.getLayer(0);
        }
        else if (canvas.getPointerLayerPuppets().contains(puppet))
        {
            return (MCLayer) canvas.getLayer(2);
        }
        else
        {
            throw new IllegalStateException("Puppet does not belong to any layer");
        }
    }

    /**
     * Returns the first text puppet, in the order getPuppetsOfType gives, that is locked3 and not
     * dirty, or null when none is.
     */
    public static ITextPuppet findActiveTextPuppet(ISlide slide)
    {
        List<IGraphicPuppet> textPuppets = slide.getPuppetsOfType(ITextPuppet.class);

        for (IGraphicPuppet p: textPuppets)
        {
            if (p.isLocked3() && !p.isDirty())
            {
                return (ITextPuppet) p;
            }
        }

        return null;
    }

    /**
     * A null slide is ignored. Multimedia surfaces are cleared first, and then every graphic
     * puppet gets tryEdit(true).
     */
    public static void stopMultimedia(ISlide slide)
    {
        if (slide != null)
        {
            ArrayList<IGraphicPuppet> multiMediaPuppets = new ArrayList(slide.getPuppetsOfType(IVideoPuppet.class));
            multiMediaPuppets.addAll(new ArrayList(slide.getPuppetsOfType(IGraphicAudioPuppet.class)));

            // Each video and graphic-audio puppet must implement IMultimediaGraphicPuppet, or the
            // cast throws ClassCastException.
            for (IGraphicPuppet multimediaPuppet: multiMediaPuppets)
            {
                ((IMultimediaGraphicPuppet) multimediaPuppet).clearSurface();
            }

            // The loop runs over a copy, so it stays valid even if tryEdit changes the slide's
            // puppet lists.
            ArrayList<IGraphicPuppet> puppetsToRemove = new ArrayList(slide.getPuppetsOfType(IGraphicPuppet.class));

            for (IGraphicPuppet puppet: puppetsToRemove)
            {
                puppet.tryEdit(true);
            }
        }
    }

    /**
     * Frames run from 0 to duration - 1, so with duration 10 the last frame is 9. An empty
     * recording, with position 0 and duration 0, also counts as being at its last frame.
     */
    public static boolean isAtLastFrame(ISlide slide)
    {
        long currentTime = slide.getRecordingService().getCurrentPosition();
        long playTime = slide.getRecordingService().getAnimationDuration();

        return currentTime == (playTime - 1) || (currentTime == 0 && playTime == 0);
    }

    public static boolean hasNextFrame(ISlide slide)
    {
        long currentTime = slide.getRecordingService().getCurrentPosition();
        long playTime = slide.getRecordingService().getAnimationDuration();

        // With duration 10, position 8 has a next frame and 9 does not. Duration 0 gives 0 < -1,
        // so an empty recording never has one.
        return currentTime < (playTime - 1);
    }

    /**
     * A slide is animated once its recording holds frames beyond the placeholder length of 1.
     */
    public static boolean isAnimated(ISlide slide)
    {
        // The cast needs the recording service's device manager to be an AnimationDeviceManager.
        return ((AnimationDeviceManager) slide.getRecordingService().getAnimationDeviceManager()).duration > 1;
    }

    /**
     * Puppets of a slide may be resized on the same terms as they may be moved: while the slide's project is open.
     */
    public static boolean isResizable(ISlide slide)
    {
        return slide.isValid();
    }

    /**
     * Moves the puppets in intendedOrder to their intended positions in the canvas's list of all
     * graphic puppets and reports whether anything moved. Intended indices count from the far end
     * of that list, so they are mirrored first.
     */
    public static boolean reorderPuppets(MCCanvas canvas, HashMap<IGraphicPuppet, Integer> intendedOrder)
    {
        HashMap<IGraphicPuppet, Integer> copy = new HashMap();
        int maxIndex = ((List) canvas.getAllGraphicPuppets().get(IGraphicPuppet.class)).size() - 1;

        for (Map.Entry<IGraphicPuppet, Integer> entry: intendedOrder.entrySet())
        {
            // Mirroring around maxIndex: with 5 puppets (maxIndex 4), intended 0 becomes 4 and
            // intended 4 becomes 0.
            copy.put(entry.getKey(), Math.abs(entry.getValue() - maxIndex));
        }

        boolean willBeReordered = false;
        List actualOrder = (List) canvas.getAllGraphicPuppets().get(IGraphicPuppet.class);

        for (Map.Entry<IGraphicPuppet, Integer> entry: copy.entrySet())
        {
            IGraphicPuppet getPuppet = entry.getKey();
            int toIndex = entry.getValue();

            // If every puppet already sits at its mirrored index, the list is left as it is and
            // false is returned. An empty intendedOrder also yields false.
            if (actualOrder.indexOf(getPuppet) != toIndex)
            {
                willBeReordered = true;
                break;
            }
        }

        if (willBeReordered)
        {
            List<IGraphicPuppet> result = new ArrayList(actualOrder);
            ArrayList<Map.Entry> sortedEntries = new ArrayList(copy.entrySet().size());
            sortedEntries.addAll(copy.entrySet());
            Collections.sort(sortedEntries, new EntryComparator());
            LinkedHashMap<IGraphicPuppet, Integer> sortedCopy = new LinkedHashMap(sortedEntries.size());

            for (Map.Entry<IGraphicPuppet, Integer> e: sortedEntries)
            {
                sortedCopy.put(e.getKey(), e.getValue());
            }

            int nextIndex = -1;
            List<IGraphicPuppet> currentPuppets = new ArrayList();
            LinkedHashMap<List<IGraphicPuppet>, Integer> puppetsByIndex = new LinkedHashMap();

            for (Map.Entry<IGraphicPuppet, Integer> entry: sortedCopy.entrySet())
            {
                IGraphicPuppet current = entry.getKey();
                int toIndex = entry.getValue();

                // A target that does not follow on from the previous one starts a new block, keyed
                // by its first target index. Puppets bound for consecutive slots are therefore
                // inserted together in one addAll.
                if (toIndex != nextIndex)
                {
                    currentPuppets = new ArrayList();
                    puppetsByIndex.put(currentPuppets, toIndex);
                }

                currentPuppets.add(current);
                nextIndex = toIndex + 1;
                // Each moved puppet is replaced by a trailing null, so the list keeps its full
                // length and every target index up to maxIndex stays a valid insert position. The
                // nulls are stripped afterwards.
                result.remove(current);
                result.add(null);
            }

            for (Map.Entry<List<IGraphicPuppet>, Integer> entry: puppetsByIndex.entrySet())
            {
                List<IGraphicPuppet> getPuppets = entry.getKey();
                // Example with [A,B,C,D,E] and E intended at 4 (mirrored to 0): removal gives
                // [A,B,C,D,null], inserting at 0 gives [E,A,B,C,D,null], and stripping the null
                // leaves [E,A,B,C,D].
                result.addAll(entry.getValue(), getPuppets);
            }

            Iterator<IGraphicPuppet> iterator = result.iterator();

            while (iterator.hasNext())
            {
                IGraphicPuppet current = iterator.next();

                if (current == null)
                {
                    iterator.remove();
                }
            }

            // The contents are written back into the list obtained from the canvas rather than
            // handing the canvas a new list.
            actualOrder.clear();
            actualOrder.addAll(result);
        }

        return willBeReordered;
    }

    /**
     * Sorts puppets by given hierarchy frame
     *
     * @param frame   - hierarchy frame we will be sorting puppets by
     * @param puppets - puppets we are sorting
     */
    public static void sortPuppetsByFrame(MCHierarchyFrame frame, List<IGraphicPuppet> puppets)
    {
        // Without a frame or its layers, the list keeps its current order.
        if (frame == null || frame.getLayers() == null)
        {
            return;
        }

        ArrayList<IGraphicPuppet> hier = new ArrayList<IGraphicPuppet>();

        for (MCHierarchyFrameLayer layer : frame.getLayers())
        {
            if (layer.getPuppets() == null)
            {
                continue;
            }

            // UUIDs with no matching puppet are skipped, as are layers without a puppet list.
            for (UUID puppetId : layer.getPuppets())
            {
                IGraphicPuppet puppet = PuppetsUtility.findPuppetByUuid((List) puppets, puppetId);

                if (puppet == null)
                {
                    continue;
                }

                // Each found puppet goes to the front, so hier holds the frame's puppets in
                // reverse: the last puppet of the last layer comes first.
                hier.add(0, puppet);
            }
        }

        // The list passed in is sorted in place against hier.
        Collections.sort(puppets, new SelectorComparator(hier, 4));
    }

    /**
     * Applies model and zoom matrices to the slide's puppets in three passes. Puppets that are not
     * loaded take a model matrix, and laser pointer puppets take the combined zoom. Loaded
     * non-laser puppets take either the combined zoom or their plain PRS matrix, depending on
     * applyZoomMatrix. Puppets that are not ready2 are never transformed.
     */
    public static void transformPuppets(ISlide slideInstance, EE4AMatrix globalTransformationMatrix, EE4AMatrix localTransformationMatrix, boolean applyZoomMatrix)
    {
        ScreenTransformUtility screenTransform = ScreenTransformUtility.INSTANCE;
        final EE4AMatrix localModelMatrix = screenTransform.buildModelMatrix(localTransformationMatrix);
        final EE4AMatrix globalModelMatrix = screenTransform.buildModelMatrix(globalTransformationMatrix);

        // getNonLaserPuppets must return an ArrayList for this cast to hold, and the slide's full
        // puppet list is appended to it.
        ArrayList<IGraphicPuppet> selectedPuppets = (ArrayList) PuppetsUtility.getNonLaserPuppets(slideInstance);
        selectedPuppets.addAll(slideInstance.getAllPuppets());

        for (IGraphicPuppet p: selectedPuppets)
        {
            EE4AMatrix prs = p.getPrsMatrix();

            // A slide that is not valid takes the global model matrix, and a valid one takes the
            // local matrix.
            if (!slideInstance.isValid())
            {
                prs.postConcat(globalModelMatrix);
            }
            else
            {
                prs.postConcat(localModelMatrix);
            }

            EE4AMatrix matrix2 = p.getMatrix2();

            // Only ready puppets that are not loaded and whose matrix differs from matrix2 are
            // updated here. Loaded puppets are left to the last pass.
            if (p.isReady2() && !p.isLoaded() && !prs.equals(matrix2))
            {
                p.applyTransform(prs);
            }
        }

        List<IGraphicPuppet> laserPuppets = slideInstance.getPuppetsOfType(ILaserPointerPuppet.class);
        ArrayList<IGraphicPuppet> laserPuppetsCopy = new ArrayList(laserPuppets);

        // Laser pointer puppets go through a copy of their list and get the combined zoom whatever
        // applyZoomMatrix says.
        for (IGraphicPuppet puppet: laserPuppetsCopy)
        {
            if (!puppet.isReady2())
            {
                continue;
            }

            EE4AMatrix prsMatrix = puppet.getPrsMatrix();
            prsMatrix.postConcat(getCombinedZoomMatrix(slideInstance));
            puppet.applyTransform(prsMatrix);
        }

        ArrayList<IGraphicPuppet> loadedPuppets = new ArrayList();
        ArrayList<IGraphicPuppet> puppets = (ArrayList) PuppetsUtility.getNonLaserPuppets(slideInstance);
        ArrayList<IGraphicPuppet> nonLaserPuppetsCopy = new ArrayList(puppets);

        for (IGraphicPuppet puppet: nonLaserPuppetsCopy)
        {
            // Only loaded non-laser puppets are gathered for the final pass.
            if (puppet.isLoaded())
            {
                loadedPuppets.add(puppet);
            }
        }

        ArrayList<IGraphicPuppet> loadedPuppetsCopy = new ArrayList(loadedPuppets);

        if (applyZoomMatrix)
        {
            for (IGraphicPuppet puppet: loadedPuppetsCopy)
            {
                if (!puppet.isReady2())
                {
                    continue;
                }

                applyZoomMatrix(slideInstance, puppet);
            }
        }
        else
        {
            for (IGraphicPuppet puppet: loadedPuppetsCopy)
            {
                if (!puppet.isReady2())
                {
                    continue;
                }

                // Without zoom, the puppet's PRS matrix is applied as it stands.
                puppet.applyTransform(puppet.getPrsMatrix());
            }
        }
    }

    /**
     * Redraws the slide's view; a slide that is not shown has no view and is left as it is.
     */
    public static void refreshSlide(ISlide slide)
    {
        ViewGroup viewGroup = slide.getViewGroup();
        if (viewGroup != null)
        {
            viewGroup.invalidate();
        }
    }

    /**
     * Builds a fresh MCTime whose duration is value + 1, which makes the given frame the last one.
     * For example, value 9 gives duration 10, for which isAtLastFrame is true.
     */
    public static void setCurrentFrame(ISlide slide, long value)
    {
        MCTime time = new MCTime();
        time.setCurrentTime(value);
        time.getTimeRange().setDuration(value + 1L);
        slide.setTime(time);
        ((AnimationDeviceManager) slide.getRecordingService().getAnimationDeviceManager()).setTime(time);
    }

    public static void setSlideDuration(ISlide slide, long value)
    {
        // Negative durations are ignored, and zero is accepted. The slide's existing MCTime is
        // changed, so its current time is kept, and it is then passed to both the slide and the
        // device manager.
        if (value > -1)
        {
            MCTime time = slide.getTime();
            time.getTimeRange().setDuration(value);
            slide.setTime(time);
            ((AnimationDeviceManager) slide.getRecordingService().getAnimationDeviceManager()).setTime(time);
        }
    }

    /**
     * Counts the puppets of all layers before the layer with layerId, skipping null layers. With
     * layers of 3, 2 and 4 puppets, the third layer's offset is 5, and an id matching no layer
     * yields the total, 9.
     */
    public static int getLayerPuppetOffset(MCCanvas canvas, UUID layerId)
    {
        int offset = 0;
        int count = canvas.getLayersCount();

        for (int i = 0; i < count; ++i)
        {
            MCPuppetFamily layer = canvas.getLayer(i);

            if (layer == null)
                continue;

            if (layer.getUniqueID().equals(layerId))
            {
                return offset;
            }

            offset += layer.getPuppetsList().size();
        }

        return offset;
    }

    /**
     * The slide's combined zoom is post-concatenated onto the puppet's PRS matrix, which is then
     * applied. Laser puppets in transformPuppets take the same steps inline.
     */
    public static void applyZoomMatrix(ISlide slide, IGraphicPuppet puppet)
    {
        EE4AMatrix prsMatrix = puppet.getPrsMatrix();
        prsMatrix.postConcat(getCombinedZoomMatrix(slide));
        puppet.applyTransform(prsMatrix);
    }
}
