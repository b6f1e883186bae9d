package d4;

import com.evnenor.analytics.ErrorData;

/**
 * A tip that follows what the user runs into; it hears of each error that is shown.
 */
public interface TipEntry
{
    void onError(ErrorData errorData);
}
