package listeners;

import android.view.View;

import com.evnenor.evnenor.R;
import com.evnenor.tools.cutouttool.CutOutToolView;
import com.evnenor.tools.cutouttool.ScalpelSide;

/**
 * Clicks on the scalpel controls of the cut-out tool. Index 0, the start/stop button: starts a
 * scalpel cut, or ends the running one and commits it (the controls are rebuilt, which brings back
 * the start icon). Index 1, the side button: moves the scalpel to the other side.
 */
public final class ScalpelClickListener implements View.OnClickListener {
    private final CutOutToolView view;
    private final int index;

    public ScalpelClickListener(CutOutToolView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                if (view.isCutting) {
                    view.finishFreeCut();
                    view.invalidate();
                    view.commitCutOut();
                    view.rebuildScalpelView(false);
                } else {
                    view.isCutting = true;
                    view.startStopButton.setImageResource(R.drawable.cut_out_tool_stop_cutting);
                }
                break;
            case 1:
                view.setScalpelSide(view.getScalpelSide() == ScalpelSide.LEFT ? ScalpelSide.RIGHT : ScalpelSide.LEFT);
                break;
        }
    }
}
