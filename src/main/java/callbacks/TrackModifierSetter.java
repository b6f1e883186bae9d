package callbacks;

import com.evnenor.gui.IProgressDialog;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.LambdaP;
import com.evnenor.utility.ThreadUtility;

/**
 * Kind 1: the project's zip export has failed; the error is logged and the "preparing" dialog is
 * dismissed on the main thread.
 */
public final class TrackModifierSetter implements LambdaP<Exception>
{
    private final IProgressDialog dialog;
    private final int kind;

    public TrackModifierSetter(IProgressDialog dialog, int kind)
    {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void invoke(Exception error)
    {
        if (kind != 1) {
            throw new IllegalStateException("no export callback of kind " + kind);
        }
        CrashlyticsUtility.logException(error);
        ThreadUtility.runOnMainThread(dialog::dismiss);
    }
}
