package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

import java.util.List;

import i5.Participant;

/**
 * The participants of the session: the toolbars of the session are worked out again.
 */
public final class ParticipantsObserver implements Observer<List<Participant>> {
    private final MainActivity activity;

    public ParticipantsObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Participant> participants) {
        activity.notifySessionChanged();
    }
}
