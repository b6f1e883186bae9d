package com.evnenor.core.puppets;

import static org.junit.Assert.assertNotNull;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.activities.MainActivity;
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.evnenor.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An audio object on a slide: its view is built as a slide's views are. */
@RunWith(RobolectricTestRunner.class)
public class AudioPuppetPlaybackTest {
    @Before
    public void editor() {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).get();
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        Slide slide = new Slide();
        slide.addSlideListener(project);
        project.insertInfoSlide(new InfoSlide(slide), 0);
        project.currentSlide = slide;
        editor.project = project;
        ActivityInterfaceProvider.getInstance().setActivity(editor);
    }

    @Test
    public void audioObjectWithoutAFileGetsItsView() {
        // the editor's slide screen, where the object's control panel goes
        ((MainActivity) ActivityInterfaceProvider.getInstance().getActivity()).setContentView(R.layout.slide_main_layout);
        IGraphicAudioPuppet sound = PuppetFactory.createGraphicAudioPuppetFromPath(null, false);
        // as PuppetViewBuilder does for every puppet of a slide
        sound.setPartialLoad(true);
        assertNotNull(sound.getView());
    }
}
