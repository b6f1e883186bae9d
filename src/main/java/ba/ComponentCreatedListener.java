package ba;


/**
 * Told of each component that is created (see Component.addCreatedListener).
 */
public interface ComponentCreatedListener {
    void onCreated(Component component);
}
