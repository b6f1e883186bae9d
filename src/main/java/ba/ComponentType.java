package ba;


/**
 * What a component of the slide does.
 */
public enum ComponentType {
    Draw, Zoom
}
