package com.evnenor.core.puppets;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.gui.dialogs.DialogFactory;

/**
 * Reports a media error of a puppet and tells the user: the first error goes to the error
 * service, the second is shown in an error dialog.
 */
public final class ErrorReporter
{
    private ErrorReporter()
    {
    }

    public static void report(ErrorData reported, ErrorData shown)
    {
        new UserErrorService().reportError(reported);
        DialogFactory.showError(shown);
    }
}
