package callbacks;

import androidx.lifecycle.Observer;

import com.evnenor.gui.dialogs.BaseDialog;

/**
 * Observer of a text tool event, the index picking the body. 15: the fonts dialog's text-changed
 * event closes the dialog with the exit animation, whatever its value.
 */
public final class CallbackWrapper implements Observer<Object> {
    private final Object target;
    private final int index;

    public CallbackWrapper(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onChanged(Object value) {
        switch (index) {
            case 15:
                ((BaseDialog) target).dismissAnimated();
                break;
            default:
                throw new IllegalStateException("no text tool callback of index " + index);
        }
    }
}
