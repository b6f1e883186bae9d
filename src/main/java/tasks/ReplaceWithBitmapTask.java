package tasks;

import android.graphics.Bitmap;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.core.Project;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.interfaces.INewImagePuppet;
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet;
import com.evnenor.tools.PlaceholderReplacer;

import java.util.Collections;

/**
 * Background replacement of a placeholder with a bitmap (index 1): an image puppet is made from the
 * bitmap, fitted into the placeholder and put in its place on the current slide. The listener gets
 * the new puppet, or an error when the replacement fails.
 */
public final class ReplaceWithBitmapTask implements Runnable {
    private final PlaceholderReplacer replacer;
    private final Bitmap bitmap;
    private final IPlaceholderPuppet placeholder;
    private final Project project;
    private final PlaceholderReplacer.IReplaceListener listener;
    private final int index;

    public ReplaceWithBitmapTask(PlaceholderReplacer replacer, Bitmap bitmap, IPlaceholderPuppet placeholder, Project project,
                                 PlaceholderReplacer.IReplaceListener listener, int index) {
        this.replacer = replacer;
        this.bitmap = bitmap;
        this.placeholder = placeholder;
        this.project = project;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 1:
                try {
                    INewImagePuppet newPuppet = PuppetFactory.createNewImagePuppetFromBitmap(bitmap);
                    PlaceholderReplacer.applyPlaceholderTransform(newPuppet, placeholder, false, project.currentSlide);
                    PlaceholderReplacer.replacePlaceholder(placeholder, newPuppet, project.currentSlide);
                    listener.onReplaceComplete(Collections.singletonList(newPuppet));
                } catch (Exception e) {
                    listener.onReplaceError(new ErrorData(KnownError.PlaceholderReplaceCannotBeFinished, String.valueOf(e.getMessage())));
                }
                break;
        }
    }
}
