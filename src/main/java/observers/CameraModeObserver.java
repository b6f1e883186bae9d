package observers;

import androidx.lifecycle.Observer;

import com.evnenor.gui.dialogs.BaseDialog;

/**
 * Observer of a text tool event, the index picking the body. 13: the text context dialog's copy
 * event, 14: the font size dialog's text-changed event; either event closes its dialog with the
 * exit animation, whatever its value.
 */
public final class CameraModeObserver implements Observer<Object> {
    private final Object target;
    private final int index;

    public CameraModeObserver(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onChanged(Object value) {
        switch (index) {
            case 13:
            case 14:
                ((BaseDialog) target).dismissAnimated();
                break;
            default:
                throw new IllegalStateException("no text tool observer of index " + index);
        }
    }
}
