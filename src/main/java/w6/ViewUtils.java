package w6;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evnenor.analytics.ErrorData;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.gui.events.IOnTwoStateDecisionListener;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.ThreadUtility;
import com.weltaren.common.ExplainApplication;

/**
 * Messages for the user from code without a screen of its own: error dialogs on the current
 * activity and short toasts, from any thread; the editor's full-screen window.
 */
public final class ViewUtils
{
    /**
     * Set once a window was made full screen; the activity reapplies it when it regains focus.
     */
    public static boolean immersiveMode;

    /**
     * The last choice dialog shown, so that the activity can let go of it when it is destroyed.
     */
    public static Dialog lastDialog;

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

    /**
     * Tells the user where the finished export was written.
     */
    public static void showCompressionResult(String filePath)
    {
        showToast(filePath);
    }

    public static void applyFullscreen(Window window)
    {
        AndroidUtility.hideSystemBars(window);
        immersiveMode = true;
    }

    /**
     * The keyboard pans over the editor instead of resizing it, so the slide keeps its size while text is typed,
     * and it stays hidden when the editor opens.
     */
    public static void setupKeyboard(Activity activity)
    {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void showConfirmDialog(String title, String message, String confirmText, String cancelText,
                                         z8.ConfirmListener listener)
    {
        DialogFactory.showTwoStateDialog(message, title, confirmText, cancelText, new IOnTwoStateDecisionListener()
        {
            @Override
            public void onFirstOption()
            {
                listener.onConfirm();
            }

            @Override
            public void onSecondOption()
            {
                listener.onCancel();
            }
        });
    }

    /**
     * The buttons are, in order: insert, mix, overwrite and cancel.
     */
    public static void showOptionsDialog(String title, String[] buttons, z8.OptionListener listener)
    {
        Activity activity = ActivityInterfaceProvider.getInstance().getActivity();
        if (activity == null || activity.isFinishing())
        {
            return;
        }
        lastDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(buttons, (dialog, which) -> {
                    switch (which)
                    {
                        case 0:
                            listener.onInsert();
                            break;
                        case 1:
                            listener.onMix();
                            break;
                        case 2:
                            listener.onOverwrite();
                            break;
                        default:
                            listener.onCancel();
                            break;
                    }
                })
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
