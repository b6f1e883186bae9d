package z8;


/**
 * The answer to the dialog that asks how to record over existing tracks.
 */
public interface OptionListener {
    void onOverwrite();

    void onMix();

    void onInsert();

    void onCancel();
}
