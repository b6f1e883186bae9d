package d4;


/**
 * What the user did that may bring up a tip.
 */
public enum TipTrigger {
    ActiveDrawing
}
