package l9;


/**
 * The layers of views of the older editor, in the order they were added.
 */
public interface LayerStack {
}
