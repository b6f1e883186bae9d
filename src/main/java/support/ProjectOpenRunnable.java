package support;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.core.Project;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.types.MCPlaceholderType;
import com.evnenor.gui.ViewModels.PlaceholderReplacementViewModel;
import com.evnenor.tools.PlaceholderReplacer;

import java.io.File;
import java.util.Collections;

/**
 * Background replacement of a placeholder with a prepared file (index 10): a PDF response becomes
 * a document puppet of its first chosen page; otherwise the placeholder's type picks an audio,
 * video or image puppet made from the file. The new puppet is fitted into the placeholder and put
 * in its place; the listener gets it, or an error when the replacement fails.
 */
public final class ProjectOpenRunnable implements Runnable {
    private final PlaceholderReplacer replacer;
    private final PlaceholderReplacementViewModel.FilePrepareResponse response;
    private final PlaceholderReplacer.IReplaceListener listener;
    private final Project project;
    private final int index;

    public ProjectOpenRunnable(PlaceholderReplacer replacer, PlaceholderReplacementViewModel.FilePrepareResponse response,
                               PlaceholderReplacer.IReplaceListener listener, Project project, int index) {
        this.replacer = replacer;
        this.response = response;
        this.listener = listener;
        this.project = project;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 10:
                try {
                    File file = new File(response.path);
                    IGraphicPuppet newPuppet;
                    MCPlaceholderType type = response.puppet.getPlaceholderType();
                    if (response instanceof PlaceholderReplacementViewModel.PdfFilePrepareResponse) {
                        PlaceholderReplacementViewModel.PdfFilePrepareResponse pdf = (PlaceholderReplacementViewModel.PdfFilePrepareResponse) response;
                        newPuppet = PuppetFactory.createDocumentPuppets(file, pdf.pdfPages.getPagesToImport()).get(0);
                    } else if (type == MCPlaceholderType.Audio || type == MCPlaceholderType.NewAudio) {
                        newPuppet = PuppetFactory.createGraphicAudioPuppetFromFile(file);
                    } else if (type == MCPlaceholderType.NewVideo) {
                        newPuppet = PuppetFactory.createVideoPuppetFromFile(file);
                    } else {
                        newPuppet = PuppetFactory.createNewImagePuppetFromFile(file);
                    }
                    PlaceholderReplacer.applyPlaceholderTransform(newPuppet, response.puppet, false, project.currentSlide);
                    PlaceholderReplacer.replacePlaceholder(response.puppet, newPuppet, project.currentSlide);
                    listener.onReplaceComplete(Collections.singletonList(newPuppet));
                } catch (Exception e) {
                    listener.onReplaceError(new ErrorData(KnownError.PlaceholderReplaceCannotBeFinished, String.valueOf(e.getMessage())));
                }
                break;
        }
    }
}
