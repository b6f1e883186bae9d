package toolbars;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.evnenor.workspaces.ButtonsDisablingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older editor's bars (com.evnenor.core.fragments.FoldableToolbars). A bar shows its views in its root
 * view and takes its settings S, the toolbar configuration seen under that bar's own interface; the bar reads it
 * back as mSettings. The bars name the same steps differently: applySettings, bind and onStateChanged all take new
 * settings, and getView and getToolbarView both give the bar's root view (each bar overrides one of the two).
 */
public abstract class BaseToolbarController<S> {
    public S mSettings;
    public final ButtonsDisablingService mViewEnabler = new ButtonsDisablingService();
    /** The bubble dialogs the bar has opened, so they can be found again while they show. */
    public final List<DialogFragment> mDialogs = new ArrayList<>();

    public View getView() {
        return getToolbarView();
    }

    public View getToolbarView() {
        return getView();
    }

    public void applySettings(S settings) {
        mSettings = settings;
    }

    public void bind(S settings) {
        applySettings(settings);
    }

    public void onStateChanged(S settings) {
        applySettings(settings);
    }
}
