/*
 * Gives a slide and its contents fresh random UUIDs while keeping references inside the slide
 * consistent. regenerateUniqueIds replaces the IDs of a canvas, its puppet families, content
 * families and puppets, and records each old-to-new pair. It then rewrites hierarchy-frame layers
 * through remapFrameLayers. regenerateSlideIds drives this for both the mask canvas and the main
 * canvas and renews soundtrack and track IDs. It then uses the main canvas mapping to repoint the
 * mask's eraser targets.
 */
package com.evnenor.templates.helpers;

import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.EraserTarget;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IEraserPuppet;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCHierarchyTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrameLayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.types.SceneMetadata;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCSoundtrack;
import com.evnenor.templates.interfaces.IProjectUUIDUpdater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ProjectUUIDUpdater implements IProjectUUIDUpdater {
    /**
     * Returns the old-to-new mapping for families, content families and puppets; the canvas ID and
     * track IDs are renewed but not recorded in it.
     */
    public static HashMap<UUID, UUID> regenerateUniqueIds(final MCCanvas maskCanvas) {
        UUID newCanvasID = UUID.randomUUID();
        maskCanvas.setUniqueID(newCanvasID);
        final HashMap<UUID, UUID> uuidMapping = new HashMap<>();
        final List<MCPuppetFamily> puppetFamiliesList = maskCanvas.getPuppetFamilies();
        for (MCPuppetFamily puppetFamily : puppetFamiliesList) {
            UUID newFamilyID = UUID.randomUUID();
            uuidMapping.put(puppetFamily.getUniqueID(), newFamilyID);
            puppetFamily.setUniqueID(newFamilyID);

            for (IGraphicPuppet puppet : puppetFamily.getPuppetsList()) {
                // A content family is renewed only when the puppet has content and a non-null
                // family.
                if (puppet.hasContent() && (puppet.getFamily() != null)) {
                    UUID newContentFamilyID = UUID.randomUUID();
                    uuidMapping.put(puppet.getFamily().getUniqueID(), newContentFamilyID);
                    puppet.getFamily().setUniqueID(newContentFamilyID);
                }

                UUID newPuppetID = UUID.randomUUID();
                uuidMapping.put(puppet.getUniqueID(), newPuppetID);
                puppet.setUniqueID(newPuppetID);

                // Each puppet's track settings also get new IDs; these tracks do not appear in the
                // mapping.
                Map<?, ? extends MCITrack> settings = puppet.getTrackManager().getSettings();
                regenerateTrackIds(settings);
            }
        }

        //Remap Canvas Frame layerek
        remapFrameLayers(maskCanvas.getCanvasHierarchyFrame(), uuidMapping);

        //Remap Hierarchy Track Initial Frame és Subtrack Frames layerek.
        final MCHierarchyTrackManager hierarchyTrackManager = maskCanvas.getHierarchyTrackManager();
        // Frame layers are rewritten only after every family and puppet has been renewed, since
        // their IDs are looked up in the finished mapping.
        MCITrack hierarchyTrack = hierarchyTrackManager.hierarchyTrack;
        // The initial frame and every subtrack frame must be MCHierarchyFrame instances, or the
        // casts throw.
        remapFrameLayers((MCHierarchyFrame) hierarchyTrack.getInitialFrame(), uuidMapping);
        for (MCSubtrack t : hierarchyTrack.getSubtrackList()) {
            for (MCIFrame frame : t.getFrames()) {
                remapFrameLayers((MCHierarchyFrame) frame, uuidMapping);
            }
        }

        //Recreate the mix track's initial frame from the hierarchy track's initial frame.
        hierarchyTrackManager.hierarchyTrack = hierarchyTrack;
        // Runs after remapping, so the mix track's new initial frame is built from a frame that
        // already carries the new layer IDs.
        hierarchyTrackManager.mixTrack.setInitialFrame(new MCHierarchyFrame(hierarchyTrack.getInitialFrame()));

        //Generate new IDs for the canvas tracks.
        regenerateTrackIds(maskCanvas.getHierarchyTrackManager().getSettings());
        regenerateTrackIds(maskCanvas.getZoomTrackManager().getSettings());

        return uuidMapping;
    }

    /**
     * The layer ID changes only when it is in the mapping, but puppet IDs missing from the mapping
     * are dropped: with puppets [A, B] and only A mapped to A2, the list becomes [A2].
     */
    public static void remapFrameLayers(MCHierarchyFrame frame, HashMap<UUID, UUID> uuidMapping) {
        for (MCHierarchyFrameLayer layer : frame.getLayers()) {
            //Update the layer id.
            UUID previousLayerId = layer.getLayerUniqueID();
            final UUID updatedId = uuidMapping.get(previousLayerId);

            if (updatedId != null) {
                layer.setLayerUniqueID(updatedId);
            }

            //Layer itemek ID update.
            ArrayList<UUID> updated = new ArrayList<>();
            final ArrayList<UUID> puppetsList = layer.getPuppets();
            for (UUID id : puppetsList) {
                UUID tmpId = uuidMapping.get(id);
                if (tmpId != null) {
                    updated.add(tmpId);
                }
            }
            // The list returned by getPuppets is cleared and refilled in place rather than
            // replaced.
            puppetsList.clear();
            puppetsList.addAll(updated);
        }
    }

    /**
     * projectToSaveBackupFor may be null, in which case scene metadata is left untouched.
     */
    public static void regenerateSlideIds(final IProject projectToSaveBackupFor, ISlide slide) {
        String previousUUID = slide.getCanonicalUniqueID();
        String newUUID = UUID.randomUUID().toString();
        slide.setUniqueID(newUUID);

        if (projectToSaveBackupFor != null) {
            // Each scene metadata entry whose ID equals the slide's previous canonical ID is
            // pointed at the new slide ID.
            for (SceneMetadata sData : projectToSaveBackupFor.getMetadata().mScenesMetadata) {
                if (sData.getUniqueId().equals(previousUUID)) {
                    sData.setUniqueId(newUUID);
                }
            }
        }

        slide.getPuppetFamily().setUniqueID(UUID.randomUUID().toString());

        //Generate new ID for the slide soundtracks.
        final MCSoundtrack soundtrack = slide.getSoundtrack();
        soundtrack.setUniqueID(UUID.randomUUID());
        // Each puppet family of the soundtrack must itself be an MCSoundtrack, or the cast throws;
        // audio puppets in nested families and those held directly by the soundtrack are both
        // renewed.
        for (MCPuppetFamily puppetFamily : soundtrack.getPuppetFamilies()) {
            puppetFamily.setUniqueID(UUID.randomUUID());
            for (IPuppet mcAudioPuppet : ((MCSoundtrack) puppetFamily).getMCAudioPuppetList()) {
                mcAudioPuppet.setUniqueID(UUID.randomUUID());
                regenerateTrackIds(mcAudioPuppet.getTrackManager().getSettings());
            }
        }
        for (IPuppet mcAudioPuppet : soundtrack.getMCAudioPuppetList()) {
            mcAudioPuppet.setUniqueID(UUID.randomUUID());
            regenerateTrackIds(mcAudioPuppet.getTrackManager().getSettings());
        }

        MCCanvas maskCanvas = slide.getMaskCanvas();
        // The mapping returned for the mask canvas is not kept; only the main canvas mapping is
        // used below.
        regenerateUniqueIds(maskCanvas);

        HashMap<UUID, UUID> uuidMapping = regenerateUniqueIds(slide.getCanvas());

        /*
         * Re-map the eraser targets of the mask canvas to the new puppet IDs of the slide canvas. */
        for (IGraphicPuppet mcCanvasLayer : maskCanvas.getForegroundLayerPuppets()) {
            // Every foreground puppet of the mask canvas must be an IEraserPuppet; targets whose
            // puppet ID is absent from the mapping keep their old ID.
            for (EraserTarget eraserTarget : (ArrayList<EraserTarget>) ((IEraserPuppet)mcCanvasLayer).getEraserTargets()) {
                UUID targetUniqueId = uuidMapping.get(eraserTarget.getPuppetUniqueID());
                if (targetUniqueId != null) {
                    eraserTarget.setPuppetUniqueID(targetUniqueId);
                }
            }
        }
    }

    /**
     * Does nothing for null or empty settings and skips null tracks; each remaining track gets a
     * new random ID as a string.
     */
    public static void regenerateTrackIds(Map<?, ? extends MCITrack> settings) {
        if ((settings == null) || settings.isEmpty()) {
            return;
        }
        for (MCITrack track : settings.values()) {
            if (track != null) {
                track.setUniqueID(UUID.randomUUID().toString());
            }
        }
    }
}
