/*
 * A mutable two-dimensional point with float x and y coordinates.
 */
package pl.norvodor.nativeapi.types;

public class MCMEPoint {
	public float x;
	public float y;

}
