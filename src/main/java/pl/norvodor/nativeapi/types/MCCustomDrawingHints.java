package pl.norvodor.nativeapi.types;

/**
 * Size and layout data for one drawn symbol. The nested measurement and point objects are created
 * up front, so they are never null on a new instance.
 */
public class MCCustomDrawingHints {
	/**
	 * Ascending and descending together give the vertical size measured from the baseline.
	 */
	public float ascending; // vertical extent of drawn symbol above baseline
	public float descending; // vertical extent of drawn symbol under baseline

	public float width;
	public float height;

	/**
	 * Used only when the symbol is built from other symbols.
	 */
	public float preferredWidth; // for composite symbols (symbols made from other symbols)
	public float preferredHeight; // for composite symbols (symbols made from other symbols)

	/**
	 * Only symbols with a radicand and an index, such as a root, fill these.
	 */
	public MCElementMeasurement radicandMeasurements = new MCElementMeasurement(); // symbol-specific : square root, etc.
	public MCElementMeasurement indexMeasurements = new MCElementMeasurement(); // symbol-specific : square root, etc.

	/**
	 * Both ends of the line drawn for symbols such as a root.
	 */
	public MCMEPoint lineStart = new MCMEPoint(); // symbol-specific : square root, etc.
	public MCMEPoint lineEnd = new MCMEPoint(); // symbol-specific : square root, etc.
}
