/*
 * Returns a new ViewTranslationRequest.Builder for the view given by autofillId and
 * virtualChildId, and the caller adds values and then builds.
 */
package unnamed;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public abstract class ViewTranslationRequestBuilderFactory {

    public static ViewTranslationRequest.Builder createViewTranslationRequestBuilder(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }
}
