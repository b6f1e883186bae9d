/*
 * Looks up objects, slides, puppets, layers and tracks by ID inside a project's slide tree, and
 * builds project-list entries from stored project files. Each project-wide search first checks the
 * current info slide and then walks the slide list, skipping that slide by identity and returning
 * the first match. The per-slide helpers check a fixed sequence of containers: slide, canvases,
 * layers, soundtrack, audio puppets and graphic puppets. Track lookups compare canonical string
 * IDs, while most object lookups compare UUIDs. Project entries are filled by reading the metadata
 * JSON and then the project JSON, so a non-null project title replaces the metadata name.
 */
package com.evnenor.utility;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.core.IMCObject;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.MCObject;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCDrawingPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.MCWebPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.ProjectRatioType;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCSoundtrack;
import com.evnenor.projectdeserialisation.json.MCObjectJson;
import com.evnenor.projectdeserialisation.json.ProjectJson;
import com.evnenor.projectdeserialisation.json.MetadataJson;
import com.evnenor.projectstorage.ProjectJSONReader;
import com.evnenor.projectstorage.ProjectStorageHandler;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ProjectUtility {

    /**
     * Delegates to findObjectPairByUniqueId and keeps only the object half. If the ID is the
     * project's own ID, the project itself is returned; if nothing matches, the result is null.
     */
    public static IMCObject findObjectByUniqueId(IProject project, final UUID uniqueId) {
        Pair<ISlide, IMCObject> objectPair = findObjectPairByUniqueId(project, uniqueId);
        return (objectPair != null) ? objectPair.second : null;
    }

    /**
     * Returns the matching object together with the slide that owns it. A match on the project's
     * own ID returns a null slide, because the project sits above every slide. Null arguments give
     * null rather than an exception. Search order is the project, then the current slide, then the
     * other slides in list order.
     */
    public static Pair<ISlide, IMCObject> findObjectPairByUniqueId(IProject project, final UUID uniqueId) {
        if (project == null || uniqueId == null) {
            return null;
        }

        if (project.getUniqueID().equals(uniqueId)) {
            return new Pair<ISlide, IMCObject>(null, project);
        }

        InfoSlide infoSlide = project.getCurrentInfoSlide();
        Pair<ISlide, IMCObject> result = findObjectPairOnSlide(uniqueId, infoSlide);
        if (result != null) {
            return result;
        }

        // Iterates over a copy of the slide list, so the walk does not depend on the live list
        // staying unchanged during the search.
        for (InfoSlide candidate : new ArrayList<InfoSlide>(project.getSlides())) {
            // Slides are compared by reference, so an equal but distinct InfoSlide would still be
            // searched a second time.
            if (candidate == infoSlide) {
                //Already examined
                continue;
            }
            result = findObjectPairOnSlide(uniqueId, candidate);
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    /**
     * Checks run in a fixed order and the first hit wins: slide, main canvas, main canvas layers,
     * mask canvas, soundtrack, audio puppets, then graphic puppets and their families.
     * infoSlide.slide must be a Slide instance, or the cast throws ClassCastException. The main
     * canvas, mask canvas and soundtrack must be non-null, since none of them is checked before
     * its ID is read.
     */
    public static Pair<ISlide, IMCObject> findObjectPairOnSlide(final UUID uniqueId, InfoSlide infoSlide) {
        if (uniqueId == null || infoSlide == null) {
            return null;
        }
        Slide currentSlide = (Slide) infoSlide.slide;
        if (uniqueId.equals(currentSlide.getUniqueID())) {
            // A match on the slide's own ID puts the slide in both halves of the pair.
            return new Pair<ISlide, IMCObject>(currentSlide, currentSlide);
        }
        MCCanvas mainCanvas = currentSlide.mainCanvas;
        if (uniqueId.equals(mainCanvas.getUniqueID())) {
            return new Pair<ISlide, IMCObject>(currentSlide, mainCanvas);
        }

        for (int i = 0; i < mainCanvas.getLayersCount(); i++) {
            MCObject object = mainCanvas.getLayer(i);
            if (uniqueId.equals(object.getUniqueID())) {
                return new Pair<ISlide, IMCObject>(currentSlide, object);
            }
        }

        // Only the mask canvas's own ID is compared here; its layers are not walked, unlike those
        // of the main canvas.
        MCObject maskCanvas = currentSlide.maskCanvas;
        if (uniqueId.equals(maskCanvas.getUniqueID())) {
            return new Pair<ISlide, IMCObject>(currentSlide, maskCanvas);
        }

        MCSoundtrack soundtrack = currentSlide.soundtrack;
        if (uniqueId.equals(soundtrack.getUniqueID())) {
            return new Pair<ISlide, IMCObject>(currentSlide, soundtrack);
        }

        // Audio puppets are compared by UUID here, whereas slideHasPuppet and findPuppetOnSlide
        // compare their canonical string IDs.
        for (IAudioPuppet mcAudioPuppet : soundtrack.getMCAudioPuppetList()) {
            if (uniqueId.equals(mcAudioPuppet.getUniqueID())) {
                return new Pair<ISlide, IMCObject>(currentSlide, mcAudioPuppet);
            }
        }

        // getPuppets is searched before getAllPuppets, so a puppet present in both lists is
        // returned from this loop. A match on a puppet's family returns the family object rather
        // than the puppet.
        for (IGraphicPuppet puppet : new ArrayList<IGraphicPuppet>(currentSlide.getPuppets())) {
            if (uniqueId.equals(puppet.getUniqueID())) {
                return new Pair<ISlide, IMCObject>(currentSlide, (IMCObject) puppet);
            }

            if (puppet.getFamily() != null && uniqueId.equals(puppet.getFamily().getUniqueID())) {
                return new Pair<ISlide, IMCObject>(currentSlide, puppet.getFamily());
            }
        }

        // Second pass over the wider puppet list, using the same puppet-then-family test as the
        // loop above.
        for (IGraphicPuppet puppet : new ArrayList<IGraphicPuppet>(currentSlide.getAllPuppets())) {
            if (uniqueId.equals(puppet.getUniqueID())) {
                return new Pair<ISlide, IMCObject>(currentSlide, (IMCObject) puppet);
            }

            if (puppet.getFamily() != null && uniqueId.equals(puppet.getFamily().getUniqueID())) {
                return new Pair<ISlide, IMCObject>(currentSlide, puppet.getFamily());
            }
        }

        return null;
    }

    /**
     * Returns the slide that holds a graphic or audio puppet with this ID. A null uniqueId gives
     * null through slideHasPuppet, and a null slide list just ends the search after the current
     * slide.
     */
    public static ISlide findSlideWithObject(IProject project, final UUID uniqueId) {
        if (project == null) {
            return null;
        }

        InfoSlide infoSlide = project.getCurrentInfoSlide();
        ISlide result = slideHasPuppet(uniqueId, infoSlide);
        if (result != null) {
            return result;
        }

        List<InfoSlide> slideList = project.getSlides();
        if (slideList != null) {
            for (InfoSlide candidate : new ArrayList<InfoSlide>(slideList)) {
                if (candidate == infoSlide) {
                    //Already examined
                    continue;
                }
                result = slideHasPuppet(uniqueId, candidate);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Despite the name, returns the slide itself on a match and null otherwise. findPuppet is
     * tried first and getPuppet only when it returns null. Audio puppets are matched on their
     * canonical ID against uniqueId.toString(), the lowercase dashed UUID form, so the stored
     * string must be in that exact form to match.
     */
    public static ISlide slideHasPuppet(final UUID uniqueId, InfoSlide infoSlide) {
        if (uniqueId == null || infoSlide == null) {
            return null;
        }

        ISlide slide = infoSlide.slide;
        IGraphicPuppet puppet = slide.findPuppet(uniqueId);
        if (puppet == null) {
            puppet = slide.getPuppet(uniqueId);
        }
        if (puppet != null) {
            return slide;
        }

        MCSoundtrack soundtrack = slide.getSoundtrack();
        List<IAudioPuppet> mcAudioPuppetList = (soundtrack != null) ? soundtrack.getMCAudioPuppetList() : null;
        if(mcAudioPuppetList != null) {
            // Loops over a copy of the audio list; findPuppetOnSlide iterates the live list
            // instead.
            for (IAudioPuppet mcAudioPuppet : new ArrayList<IAudioPuppet>(mcAudioPuppetList)) {
                if (mcAudioPuppet.getCanonicalUniqueID().equals(uniqueId.toString())) {
                    return slide;
                }
            }

        }
        return null;
    }

    /**
     * Same lookup sequence as slideHasPuppet, but returns the puppet found, either graphic or
     * audio, instead of its slide.
     */
    public static IPuppet findPuppetOnSlide(final UUID uniqueId, InfoSlide infoSlide) {
        if (uniqueId == null || infoSlide == null) {
            return null;
        }

        ISlide slide = infoSlide.slide;
        IGraphicPuppet puppet = slide.findPuppet(uniqueId);
        if (puppet == null) {
            puppet = slide.getPuppet(uniqueId);
        }
        if (puppet != null) {
            return puppet;
        }

        MCSoundtrack soundtrack = slide.getSoundtrack();
        List<IAudioPuppet> mcAudioPuppetList = (soundtrack != null) ? soundtrack.getMCAudioPuppetList() : null;
        if(mcAudioPuppetList != null) {
            for (IAudioPuppet mcAudioPuppet : mcAudioPuppetList) {
                if (mcAudioPuppet.getCanonicalUniqueID().equals(uniqueId.toString())) {
                    return mcAudioPuppet;
                }
            }

        }
        return null;
    }

    /**
     * Unlike findSlideWithObject, this reads infoSlide.slide without a null check, so the project
     * must have a current info slide. It also iterates getSlides directly rather than a copy.
     */
    public static ISlide findSlideWithLayer(IProject project, final UUID uniqueId) {
        if (project == null) {
            return null;
        }

        InfoSlide infoSlide = project.getCurrentInfoSlide();
        ISlide result = slideHasLayer(infoSlide.slide, uniqueId);
        if (result != null) {
            return result;
        }

        for (InfoSlide candidate : (List<InfoSlide>) project.getSlides()) {
            if (candidate == infoSlide) {
                //Already examined
                continue;
            }

            result = slideHasLayer(candidate.slide, uniqueId);
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    /**
     * Looks for the ID among the layers of the canvas first and then among the layers of the mask
     * canvas. Both canvases and every layer must be non-null, since getUniqueID is called on each
     * layer without a check.
     */
    public static ISlide slideHasLayer(ISlide slide, final UUID uniqueId) {
        if (uniqueId == null || slide == null) {
            return null;
        }

        MCPuppetFamily canvas = slide.getCanvas();
        int layersCount = canvas.getLayersCount();
        for (int i = 0; i < layersCount; i++) {
            UUID id = canvas.getLayer(i).getUniqueID();
            if (id.equals(uniqueId)) {
                return slide;
            }
        }

        MCPuppetFamily maskCanvas = slide.getMaskCanvas();
        layersCount = maskCanvas.getLayersCount();
        for (int i = 0; i < layersCount; i++) {
            UUID id = maskCanvas.getLayer(i).getUniqueID();
            if (id.equals(uniqueId)) {
                return slide;
            }
        }

        return null;
    }

    /**
     * Finds the slide whose main canvas or mask canvas has this ID, searching the current slide
     * first.
     */
    public static ISlide findSlideByUniqueId(IProject project, final UUID uniqueId) {
        if (project == null) {
            return null;
        }

        InfoSlide infoSlide = project.getCurrentInfoSlide();
        ISlide result = matchSlideFamily(uniqueId, infoSlide);
        if (result != null) {
            return result;
        }

        for (InfoSlide candidate : (List<InfoSlide>) project.getSlides()) {
            if (candidate == infoSlide) {
                //Already examined
                continue;
            }

            result = matchSlideFamily(uniqueId, candidate);
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    /**
     * Compares each canvas's canonical string ID with uniqueId.toString(). This matches only the
     * canvases themselves, not their layers or puppets.
     */
    public static ISlide matchSlideFamily(final UUID uniqueId, InfoSlide infoSlide) {
        if (uniqueId == null || infoSlide == null) {
            return null;
        }

        ISlide slide = infoSlide.slide;

        MCCanvas canvas = slide.getCanvas();
        if (canvas.getCanonicalUniqueID().equals(uniqueId.toString())) {
            return slide;
        }

        canvas = slide.getMaskCanvas();
        if (canvas.getCanonicalUniqueID().equals(uniqueId.toString())) {
            return slide;
        }

        return null;
    }

    /**
     * Matches the slide's own canonical ID as a string. A null uniqueId never matches, so after
     * walking every slide the method returns null.
     */
    public static ISlide findSlideByCanonicalId(IProject project, final String uniqueId) {
        if (project == null) {
            return null;
        }

        InfoSlide infoSlide = project.getCurrentInfoSlide();
        // Null checks run before the comparison, so a missing current slide or a null ID falls
        // through to the loop instead of throwing.
        ISlide result = (infoSlide == null || uniqueId == null || !infoSlide.slide.getCanonicalUniqueID().equals(uniqueId)) ? null : infoSlide.slide;
        if (result != null) {
            return result;
        }

        for (InfoSlide candidate : (List<InfoSlide>) project.getSlides()) {
            if (candidate == infoSlide) {
                //Already examined
                continue;
            }

            result = (candidate == null || uniqueId == null || !candidate.slide.getCanonicalUniqueID().equals(uniqueId)) ? null : candidate.slide;
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    /**
     * Searches tracks in this order: main canvas tracks, mask canvas tracks, each audio puppet's
     * current and then active track, then puppets from getPuppets, and finally getAllPuppets. The
     * first canonical-ID match is returned. The soundtrack must be non-null here.
     */
    public static MCITrack findTrackOnSlide(String uniqueId, InfoSlide infoSlide) {
        if (uniqueId == null || infoSlide == null) {
            return null;
        }

        ISlide slide = infoSlide.slide;

        MCITrack resultCanvas = findTrackInCanvas(slide.getCanvas(), uniqueId);
        if (resultCanvas != null) {
            return resultCanvas;
        }

        resultCanvas = findTrackInCanvas(slide.getMaskCanvas(), uniqueId);
        if (resultCanvas != null) {
            return resultCanvas;
        }

        MCITrack result = null;
        // The break leaves the loop at the first audio puppet with a matching current or active
        // track; later puppets are not examined.
        for (IAudioPuppet mcAudioPuppet : slide.getSoundtrack().getMCAudioPuppetList()) {
            ITrackManager trackManager = mcAudioPuppet.getTrackManager();
            MCITrack track = trackManager.getCurrentTrack();
            if (track != null && track.getCanonicalUniqueID().equals(uniqueId)) {
                result = track;
                break;
            }
            track = trackManager.getActiveTrack();
            if (track != null && track.getCanonicalUniqueID().equals(uniqueId)) {
                result = track;
                break;
            }
        }

        if (result != null) {
            return result;
        }

        for (IGraphicPuppet puppet : slide.getPuppets()) {
            MCITrack track = findTrackOnPuppet(puppet, uniqueId);
            if (track != null) {
                return track;
            }
        }

        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) slide.getAllPuppets()) {
            MCITrack track = findTrackOnPuppet(puppet, uniqueId);
            if (track != null) {
                return track;
            }
        }

        return null;
    }

    /**
     * Checks only the hierarchy track and the zoom track, in that order. The canvas, both track
     * managers and both tracks must be non-null, because none of them is guarded.
     */
    public static MCITrack findTrackInCanvas(MCCanvas canvas, String uniqueId) {
        MCITrack track = canvas.getHierarchyTrackManager().hierarchyTrack;
        if (track.getCanonicalUniqueID().equals(uniqueId))
            return track;

        track = canvas.getZoomTrackManager().zoomTrack;
        if (track.getCanonicalUniqueID().equals(uniqueId))
            return track;

        return null;
    }

    /**
     * Checks the current and active tracks first, then any extra tracks the manager exposes
     * through the interfaces or classes it implements. Each instanceof test stands on its own, so
     * a manager that is several of these types has all of the matching tracks checked, in the
     * order written. Any null track is skipped.
     */
    public static MCITrack findTrackOnPuppet(IGraphicPuppet puppet, String uniqueId) {
        MCITrack result = puppet.getTrackManager().getCurrentTrack();
        if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
            return result;
        }
        result = puppet.getTrackManager().getActiveTrack();
        if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
            return result;
        }
        if (puppet.getTrackManager() instanceof IMCGraphicTrackManager) {
            result = ((IMCGraphicTrackManager) puppet.getTrackManager()).getPositionTrack();
            if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
                return result;
            }
            result = ((IMCGraphicTrackManager) puppet.getTrackManager()).getSizeTrack();
            if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
                return result;
            }
            result = ((IMCGraphicTrackManager) puppet.getTrackManager()).getRotationTrack();
            if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
                return result;
            }
        }
        // The visibility manager returned here must be non-null for any graphic track manager;
        // only the track it returns is null-checked.
        if (puppet.getTrackManager() instanceof IMCGraphicTrackManager) {
            result = ((IMCGraphicTrackManager)puppet.getTrackManager()).getVisibilityManager().getVisibilityTrack();
            if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
                return result;
            }
        }
        if (puppet.getTrackManager() instanceof ITextTrackManager) {
            result = ((ITextTrackManager) puppet.getTrackManager()).getSelectionTrack();
            if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
                return result;
            }
        }
        if (puppet.getTrackManager() instanceof ISizeRecordableTrackManager) {
            result = ((ISizeRecordableTrackManager) puppet.getTrackManager()).getSizeTrack2();
            if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
                return result;
            }
        }
        if (puppet.getTrackManager() instanceof IMCWebPuppetTrackManager) {
            result = ((IMCWebPuppetTrackManager) puppet.getTrackManager()).getWebTrack();
            if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
                return result;
            }
        }

        if (puppet.getTrackManager() instanceof MCWebPuppetTrackManager) {
            result = ((MCWebPuppetTrackManager) puppet.getTrackManager()).urlTrack;
            if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
                return result;
            }
        }

        if (puppet.getTrackManager() instanceof MCWebPuppetTrackManager) {
            result = ((MCWebPuppetTrackManager) puppet.getTrackManager()).titleTrack;
            if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
                return result;
            }
        }

        if (puppet.getTrackManager() instanceof MCDrawingPuppetTrackManager) {
            result = ((MCDrawingPuppetTrackManager) puppet.getTrackManager()).drawingTrack;
            if (result != null && result.getCanonicalUniqueID().equals(uniqueId)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns width divided by height as a float. 4x3 gives 1.333..., and 16x9 gives 1.777.... Any
     * other value, including null, falls back to 4/3.
     */
    public static float getProjectRatio(ProjectRatioType projectRatio) {
        if (projectRatio == ProjectRatioType.ProjectRatio4x3) {
            return 4f / 3f;
        } else if (projectRatio == ProjectRatioType.ProjectRatio16x9) {
            return 16f / 9f;
        } else if (projectRatio == ProjectRatioType.ProjectRatioDeviceRatio) {
            // For the device ratio, the larger screen dimension is divided by the smaller one, so
            // orientation does not matter: 1080x1920 and 1920x1080 both give 1.777..., and the
            // result is never below 1.
            MCSize size = DeviceUtility.getScreenSize();
            float width = size.mWidth;
            float height = size.mHeight;
            if (width > height) {
                return width / height;
            } else {
                return height / width;
            }
        } else {
            return 4f / 3f;
        }
    }

    /**
     * Builds one project-list entry. Metadata is applied before the path is set from the storage
     * handler's URI for the file. No check here confirms the file exists before the reader is
     * created.
     */
    public static ProjectObject createProjectObject(File projectFile) {
        ProjectObject projectObject = new ProjectObject(projectFile);
        ProjectJSONReader projectJSONReader = new ProjectJSONReader(projectFile, null);

        applyMetadata(projectJSONReader, projectObject);

        projectObject.setPath(ProjectStorageHandler.getProjectUri(projectFile).toString());

        return projectObject;
    }

    /**
     * Checks the thread's interrupt flag before each file and stops early, returning only the
     * entries built so far. isInterrupted leaves the flag set, so the caller still sees the
     * interrupt.
     */
    public static ArrayList<ProjectObject> createProjectObjects(List<File> projectFiles) {
        ArrayList<ProjectObject> results = new ArrayList<ProjectObject>();

        for (File projectFile : projectFiles) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            results.add(createProjectObject(projectFile));
        }
        return results;
    }

    /**
     * The two JSON reads are independent, and either may return null. Later steps overwrite
     * earlier ones, so the project JSON title wins over the metadata name.
     */
    public static void applyMetadata(ProjectJSONReader projectJSONReader, ProjectObject projectObject) {
        MetadataJson metadata = projectJSONReader.readMetadataJson();
        if (metadata != null) {
            Long timestamp = metadata.getModificationDate();
            if (timestamp != null) {
                // The stored modification date is in seconds and is converted to milliseconds. For
                // example, 1,700,000 s becomes 1,700,000,000 ms.
                projectObject.setModificationDate(new Date(timestamp * DateUtils.SECOND_IN_MILLIS));
            }

            Long frameCount = metadata.getRecordingDuration();
            Double frameRate = metadata.getFps();
            if (frameCount != null && frameRate != null) {
                // The duration passes frameCount - 1 frames at the stored frame rate, so 300
                // recorded frames at 30 fps are converted as 299 frames at 30f. The result is
                // truncated to a long.
                projectObject.setRectimemillis((long) TimeUtility.framesToMillisAt(frameCount - 1, frameRate.floatValue()));
            }

            String title = metadata.getName();
            // The metadata name is applied only when it is non-empty. The project JSON title below
            // only needs to be non-null, so an empty title still replaces it.
            if (title != null && !TextUtils.isEmpty(title)) {
                projectObject.setName(title);
            }
        }

        ProjectJson objectJson = projectJSONReader.readProjectJson();
        if (objectJson != null) {
            String name = objectJson.getTitle();
            if (name != null) {
                projectObject.setName(name);
            }
        }
    }

}
