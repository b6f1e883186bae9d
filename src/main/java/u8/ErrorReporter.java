package u8;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.IUserErrorService;
import com.evnenor.analytics.UserErrorService;

/**
 * Sends an error of the older editor to the error service before the view model posts it for display.
 */
public final class ErrorReporter {
    private final IUserErrorService errorService;

    public ErrorReporter(IUserErrorService errorService) {
        this.errorService = errorService;
    }

    public ErrorReporter() {
        this(new UserErrorService());
    }

    public void report(ErrorData errorData) {
        if (errorData != null) {
            errorService.reportError(errorData);
        }
    }
}
