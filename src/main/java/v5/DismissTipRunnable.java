package v5;

import com.evnenor.core.activities.MainActivity;

import bf.TipItem;

/**
 * Posted by MainActivity.dismissWithDelay: takes the tip away once its closing animation has run.
 */
public final class DismissTipRunnable implements Runnable {
    private final MainActivity activity;
    private final TipItem tip;

    public DismissTipRunnable(MainActivity activity, TipItem tip) {
        this.activity = activity;
        this.tip = tip;
    }

    @Override
    public void run() {
        tip.dismiss();
    }
}
