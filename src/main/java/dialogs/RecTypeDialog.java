package dialogs;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.BaseRectangleDialog;

import r6.Preferences;

/**
 * The bubble under the control bar's rec type button: the user picks how a new recording meets the one already on
 * the timeline, mixing with it or overwriting it. The choice is stored as the recording mode and passed to the
 * listener, and the bubble closes.
 */
public class RecTypeDialog extends BaseRectangleDialog {

    /**
     * Told of the rec type the user picked.
     */
    public interface RecTypeListener {
        void onRecTypeChanged(MCCRecordingMode type);
    }

    public RecTypeListener mRecTypeListener;

    @Override
    public View createContentView() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        MCCRecordingMode current = Preferences.get().getRecordingMode();
        content.addView(createOption(MCCRecordingMode.Mix, R.string.common_messag_mix, current));
        content.addView(createOption(MCCRecordingMode.Overwrite, R.string.common_message_overwrite, current));
        return content;
    }

    private View createOption(MCCRecordingMode type, int labelResId, MCCRecordingMode current) {
        TextView option = new TextView(getContext());
        option.setText(labelResId);
        option.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding, padding, padding);
        option.setSelected(type == current);
        option.setOnClickListener(v -> onRecTypeSelected(type));
        return option;
    }

    public void onRecTypeSelected(MCCRecordingMode type) {
        Preferences.get().setRecordingMode(type);
        if (mRecTypeListener != null) {
            mRecTypeListener.onRecTypeChanged(type);
        }
        dismiss();
    }

    @Override
    public int getGravity() {
        return Gravity.TOP;
    }

    @Override
    public int getContentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
