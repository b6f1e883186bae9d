package u5;

/**
 * The view that holds the slide of the editor.
 */
public interface SlideContainer
{
    /**
     * The activity around the slide container. Implemented by the older editor
     * com.evnenor.core.activities.MainActivity.
     */
    interface Host
    {
        void updateSlidePosition();

        void runPendingSlideAction();

        void setTouchesDisabled(boolean showTouchBlockCover, boolean hasProgressBar);
    }
}
