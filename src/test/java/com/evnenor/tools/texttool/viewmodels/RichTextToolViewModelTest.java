package com.evnenor.tools.texttool.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.PuppetsViewsProvider;
import com.evnenor.core.Slide;
import com.evnenor.core.activities.MainActivity;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.types.MCFontStyle;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.tools.texttool.TextToolController;
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel;
import com.evnenor.tools.texttool.model.FontsDefinitions;
import com.evnenor.tools.texttool.model.InsertTextData;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.enums.TextFormatType;
import com.evnenor.tools.texttool.utility.TextToolUtility;
import android.text.SpannedString;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Formatting text with the text tool of the editor (its view model as the tool asks the app's
 * factory for it, over the editor's project and the text object's view): bold and a size are kept as the project's text font,
 * and the RTF the text tool writes for that font carries them. The rich-text engine itself (the
 * Carota script, res/raw/android.js) is not in this tree, so the test stops before it.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextToolViewModelTest {
    @Test
    public void boldAndSizeAreKeptAndWrittenIntoTheTextsRtf() {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).get();
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        Slide slide = new Slide();
        slide.addSlideListener(project);
        project.insertInfoSlide(new InfoSlide(slide), 0);
        project.currentSlide = slide;
        project.template = new MCTemplate();
        project.template.setTextFont(new MCFont());
        editor.project = project;
        ActivityInterfaceProvider.getInstance().setActivity(editor);

        IRichTextToolViewModel viewModel = TextToolUtility.getViewModel(editor);
        ITextPuppet text = PuppetFactory.createTextPuppet();
        PuppetsViewsProvider views = new PuppetsViewsProvider();
        views.activity = editor;
        views.createView(text, true);
        viewModel.setTextPuppet(text);

        viewModel.setFormatEnabled(TextFormatType.Bold, true);
        viewModel.updateFont(120);

        FontsDefinitions bold = text.getDefaultFont().getFontDefinition();
        assertEquals(MCFontStyle.MCFontStyleBold, bold.getFontStyle());
        MCFont kept = project.template.getTextFont();
        assertEquals(99, kept.getSize());
        String rtf = TextToolUtility.INSTANCE.toRtf("Hi\nthere", kept);
        assertTrue(rtf, rtf.startsWith("{\\rtf1"));
        assertTrue(rtf, rtf.contains("\\fs99 "));
        assertTrue(rtf, rtf.endsWith("Hi\\u10?there}"));
    }

    @Test
    public void aCharacterTypedOverASelectionReplacesIt() {
        List<InsertTextData> sent = new ArrayList<>();
        TextToolController.InputInterceptor typing = new TextToolController.InputInterceptor(data -> {
            sent.add(data);
            return Unit.INSTANCE;
        });

        // "ell" of "Hello" is selected and "a" is typed
        typing.filter("a", 0, 1, new SpannedString("Hello"), 1, 4);

        assertEquals("a", sent.get(0).getText());
        assertEquals(1, sent.get(0).getRange().getLocation());
        assertEquals(3, sent.get(0).getRange().getLength());
    }
}
