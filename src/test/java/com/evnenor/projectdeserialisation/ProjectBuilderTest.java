/*
 * Writes a slide's serialized map as a scene JSON file into a temporary project folder, at the
 * path ProjectPathNames gives for the slide's ID, then rebuilds it with ProjectBuilder.buildSlide.
 * The first test reads through a ProjectJSONReader and TracksReader made from the item that the
 * app's filesystem resolves for the folder, and compares canvas layer IDs in order. The second
 * passes its own ITracksReader, which records the track IDs asked for and returns none, and checks
 * that the text puppet's transform track is among them.
 */
package com.evnenor.projectdeserialisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evnenor.core.InfoSlide;
import com.evnenor.core.Modifier;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrameLayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.types.PwbEraserFlags;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.json.jsonimpl.JSON;
import com.evnenor.projectstorage.ITracksReader;
import com.evnenor.projectstorage.ProjectJSONReader;
import com.evnenor.projectstorage.ProjectPathNames;
import com.evnenor.projectstorage.TracksReader;
import com.evnenor.utility.Filesystem;
import com.weltaren.common.ExplainApplication;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Loading a saved slide: its Scenes/<uuid>.json, written as the slide serializer writes it, is read
 * through the readers the project file opener wires for a project folder and built back into a
 * slide with the same canvas layers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectBuilderTest {
    /**
     * Each test gets its own empty folder, deleted afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Layer unique IDs as strings in canvas hierarchy order, so comparing the lists checks both
     * which layers exist and their order.
     */
    static List<String> layerIds(Slide slide) {
        return slide.getCanvas().getCanvasHierarchyFrame().getLayers().stream()
                .map(l -> String.valueOf(l.getLayerUniqueID())).collect(Collectors.toList());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void savedSlideBuildsBack() throws Exception {
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        Slide slide = new Slide();
        // The slide is attached to a project and inserted at index 0 before its map is taken, as a
        // slide in a real project would be.
        slide.addSlideListener(project);
        project.insertInfoSlide(new InfoSlide(slide), 0);
        File dir = folder.newFolder("Lesson");
        // getScenePath gives the path relative to the project folder; its parent is created
        // because the new folder starts empty.
        File scene = new File(dir, ProjectPathNames.Companion.getScenePath(slide.getCanonicalUniqueID()));
        scene.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(scene)) {
            // The double cast gives the slide's map the Map<Object, Object> type the JSON
            // constructor takes; the unchecked warning is suppressed on the method for it.
            new JSON((Map<Object, Object>) (Map<?, ?>) slide.getMap(false), null).writeTo(out);
        }

        // The item's path is turned into an IFile for the JSON reader, and the same item creates
        // the tracks reader.
        Filesystem.IItem item = ExplainApplication.instance.filesystem.resolveItem(dir.getAbsolutePath());
        ProjectJSONReader reader = new ProjectJSONReader(IFile.Companion.from(item.getPath()), null);
        Slide built = new ProjectBuilder(reader, TracksReader.Companion.createFromItem(item))
                .buildSlide(slide.getCanonicalUniqueID(), () -> false, s -> kotlin.Unit.INSTANCE);

        assertNotNull(built);
        assertEquals(slide.getCanonicalUniqueID(), built.getCanonicalUniqueID());
        // A new slide has three canvas layers, so the comparison below is not between two empty
        // lists.
        assertEquals(3, layerIds(slide).size());
        assertEquals(layerIds(slide), layerIds(built));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void savedTextPuppetTracksAreLoaded() throws Exception {
        Slide slide = new Slide();
        slide.addSlideListener(new Project(ProjectOrientationType.ProjectOrientationLandscape));
        IGraphicPuppet text = (IGraphicPuppet) PuppetFactory.createTextPuppet();
        // The eraser flags are set to NO_FLAGS before the puppet is added and serialized.
        text.setEraserFlags(PwbEraserFlags.NO_FLAGS());
        slide.addPuppet(text);
        File dir = folder.newFolder("Lesson");
        File scene = new File(dir, ProjectPathNames.Companion.getScenePath(slide.getCanonicalUniqueID()));
        scene.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(scene)) {
            new JSON((Map<Object, Object>) (Map<?, ?>) slide.getMap(false), null).writeTo(out);
        }
        List<UUID> requested = new ArrayList<>();
        // Records every ID the builder requests and returns an empty map, so no track data is
        // loaded; close has nothing to release.
        ITracksReader tracks = new ITracksReader() {
            @Override public Map<UUID, Object> readTracks(List<UUID> ids, UUID sceneUUID) {
                requested.addAll(ids);
                return Collections.emptyMap();
            }
            @Override public void close() { }
        };

        // Here the JSON reader is built straight from the folder File rather than from a resolved
        // filesystem item.
        new ProjectBuilder(new ProjectJSONReader(dir, null), tracks)
                .buildSlide(slide.getCanonicalUniqueID(), () -> false, s -> kotlin.Unit.INSTANCE);

        // The transform property is a Modifier whose value provider yields the puppet's MCITrack;
        // that track's unique ID must be among the requested IDs.
        Modifier<?> transform = (Modifier<?>) text.getTrackManager().getProperties().get(TrackName.TrackNameTransform);
        assertTrue(requested.contains(((MCITrack) transform.getValueProvider().invoke()).getUniqueID()));
    }
}
