package z8;


/**
 * The answer to a confirm dialog with an OK and a cancel button.
 */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
