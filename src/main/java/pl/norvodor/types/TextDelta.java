/*
 * Immutable pair of the previous text's length and the full replacement text.
 */
package pl.norvodor.types;

public class TextDelta {
    public final int previousLength;
    public final String newText;

    public TextDelta(int previousLength, String newText) {
        this.previousLength = previousLength;
        this.newText = newText;
    }
}
