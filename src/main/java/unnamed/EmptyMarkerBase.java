/*
 * Abstract class with no members, so subclasses gain only the common supertype.
 */
package unnamed;

public abstract class EmptyMarkerBase {}
