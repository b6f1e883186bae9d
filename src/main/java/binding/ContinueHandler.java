package binding;

/**
 * What a screen's continue button calls through its binding: the view model moves the screen on.
 */
public interface ContinueHandler {
    void onContinue();
}
