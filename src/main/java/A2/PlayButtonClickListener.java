package A2;

import android.view.View;

import com.evnenor.core.puppets.audiopuppet.MultimediaPuppetWithControlPanel;

/**
 * Click on a media puppet's panel. Kind 23: the simple play button starts the puppet's media.
 */
public final class PlayButtonClickListener implements View.OnClickListener {
    private final MultimediaPuppetWithControlPanel panel;
    private final int kind;

    public PlayButtonClickListener(MultimediaPuppetWithControlPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 23) {
            throw new IllegalStateException("no panel click of kind " + kind);
        }
        panel.puppet.start();
    }
}
