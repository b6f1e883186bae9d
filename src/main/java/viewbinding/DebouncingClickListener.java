package viewbinding;

/**
 * Click listener that the view bindings subclass: ButterKnife's debouncing listener, so a click
 * that follows another before the next frame is dropped, and {@code doClick} runs the bound method.
 */
public abstract class DebouncingClickListener extends butterknife.internal.DebouncingOnClickListener {
}
