package w6;

import android.widget.Toast;

import com.evnenor.analytics.ErrorData;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.utility.ThreadUtility;
import com.weltaren.common.ExplainApplication;

/**
 * Messages for the user from code without a screen of its own: error dialogs on the current
 * activity and short toasts, from any thread.
 */
public final class ViewUtils
{
    private ViewUtils()
    {
    }

    public static void showErrorDialog(ErrorData errorData)
    {
        DialogFactory.showError(errorData);
    }

    public static void showToast(int messageId)
    {
        showToast(ExplainApplication.getInstance().getString(messageId));
    }

    public static void showToast(String message)
    {
        ThreadUtility.runOnMainThread(() -> Toast.makeText(ExplainApplication.getInstance(), message, Toast.LENGTH_SHORT).show());
    }
}
