/*
 * Defines debug drawing flags as distinct single-bit int constants, so several can be combined
 * with bitwise OR.
 */
package pl.norvodor.nativeapi.types;

public class MCDebugFlags
{
	public static final int None = 1;
	public static final int DrawDebugBoxesForText = 1 << 1;
	public static final int DrawDebugBoxesForFraction = 1 << 2;
	public static final int DrawDebugBoxesForHorizontalEquation = 1 << 3;
	public static final int DrawBaseline = 1 << 4;
}
