/*
 * Shows a short toast with the request-sent text each time the sent flag becomes true; false and
 * null show nothing, and the activity serves as the toast's context.
 */
package v5;

import android.widget.Toast;
import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import com.evnenor.evnenor.R;

/**
 * Invites were sent: the user is told so.
 */
public final class InviteSentObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public InviteSentObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean sent) {
        if (Boolean.TRUE.equals(sent)) {
            Toast.makeText(activity, R.string.common_message_request_sent, Toast.LENGTH_SHORT).show();
        }
    }
}
