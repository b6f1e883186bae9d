/*
 * Text-change listener: one call with no data, one with a TextDelta.
 */
package pl.norvodor.callback;

import pl.norvodor.types.TextDelta;

public interface TextChangeCallback {
    void beforeTextChange();
    void onTextChange(TextDelta delta);
}
