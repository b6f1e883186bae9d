package listeners;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evnenor.cloudservices.billing.SubscriptionDialogUtility;
import com.evnenor.tools.timelinetool.views.TimelineView;
import com.evnenor.tools.zoomtool.views.ZoomToolHintDialog;

/**
 * Button click in a tool's view. Kind 19: the timeline's upgrade button opens the subscription
 * dialog; kind 20: the zoom tool hint's close button closes the hint.
 */
public final class FragmentClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public FragmentClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 19:
                SubscriptionDialogUtility.showSubscriptionDialog((FragmentActivity) (Context) ((TimelineView) target).contextRef.get());
                break;
            case 20:
                ((ZoomToolHintDialog) target).dismiss();
                break;
            default:
                throw new IllegalStateException("no click listener of kind " + kind);
        }
    }
}
