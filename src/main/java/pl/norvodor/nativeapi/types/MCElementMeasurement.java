/*
 * Holds an element's measured float width plus two pairs of ascending and descending extents.
 */
package pl.norvodor.nativeapi.types;

public strictfp class MCElementMeasurement {
    public float used_ascending;
    public float used_descending;

    public float ascending;
    public float descending;

    public float width;
}
