/*
 * Builds an editor, a project with a template text font, and a text object with a view, then
 * drives TextPuppetUpdateService directly. The service's textPuppet field is set by hand, and the
 * editor is registered in the ActivityInterfaceProvider singleton first. One test follows style
 * changes through applyFontStyle, whose return value and the puppet's font are both checked. The
 * other calls onFontSizeChanged with no text object set and reads the slide's modified flag.
 */
package com.evnenor.tools.texttool.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.PuppetsViewsProvider;
import com.evnenor.core.Slide;
import com.evnenor.core.activities.MainActivity;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.types.MCFontStyle;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.texttool.model.FontsDefinitions;
import com.evnenor.tools.texttool.model.MCFont;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How bold and italic combine on a text object's font, and what a family without a style keeps. */
@RunWith(RobolectricTestRunner.class)
public class TextPuppetUpdateServiceTest {
    @Test
    public void stylesCombineAndClearAndAMissingStyleKeepsTheFont() {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).get();
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        project.template = new MCTemplate();
        project.template.setTextFont(new MCFont());
        // The project is set on the editor and the editor is registered globally before the
        // service is built, since the service is handed the project and the app's preferences.
        editor.project = project;
        ActivityInterfaceProvider.getInstance().setActivity(editor);
        PuppetsViewsProvider views = new PuppetsViewsProvider();
        views.activity = editor;
        ITextPuppet text = PuppetFactory.createTextPuppet();
        // The text object gets a view here, so it is fully set up before the service works on it.
        views.createView(text, true);
        TextPuppetUpdateService service = new TextPuppetUpdateService(project, ApplicationPreferences.getInstance());
        service.textPuppet = text;
        // This is the font object the service changes, so reading its definition after each call
        // shows whether the change was written onto the text object and not only returned.
        MCFont font = text.getDefaultFont();

        font.setFontDefinition(FontsDefinitions.FontLatoBold);
        // Worked case: LatoBold with italic switched on gives LatoBoldItalic, both as the return
        // value and on the font.
        assertEquals(FontsDefinitions.FontLatoBoldItalic, service.applyFontStyle(MCFontStyle.MCFontStyleItalic, true));
        assertEquals(FontsDefinitions.FontLatoBoldItalic, font.getFontDefinition());
        // taking off "regular" takes off bold and italic together
        assertEquals(FontsDefinitions.FontLato, service.applyFontStyle(MCFontStyle.MCFontStyleRegular, false));
        assertEquals(FontsDefinitions.FontLato, font.getFontDefinition());

        font.setFontDefinition(FontsDefinitions.FontSansSerif);
        // FontSansSerif has no italic variant to move to, so applyFontStyle returns null and the
        // next line checks the font is left as FontSansSerif.
        assertNull(service.applyFontStyle(MCFontStyle.MCFontStyleItalic, true));
        assertEquals(FontsDefinitions.FontSansSerif, font.getFontDefinition());
    }

    @Test
    public void aSizeChangeWithNoTextSelectedMarksTheSlideChanged() {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).get();
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        project.currentSlide = new Slide();
        project.template = new MCTemplate();
        project.template.setTextFont(new MCFont());
        editor.project = project;
        ActivityInterfaceProvider.getInstance().setActivity(editor);
        // No textPuppet is set on this service, so the size change runs with nothing selected.
        TextPuppetUpdateService service = new TextPuppetUpdateService(project, ApplicationPreferences.getInstance());

        service.onFontSizeChanged(20);

        assertTrue(project.currentSlide.isModified());
    }
}
