package je;


/**
 * What the zoom level shown on the static toolbar refers to; Scale while a zoom gesture runs.
 */
public enum ZoomType {
    Scale
}
