/*
 * Enum-like wrapper for native document import modes. Each constant pairs a name with an int:
 * SeperateSlides and Default read theirs from native code, and the four in between continue from
 * swigNext, which each constructor advances. Lookup runs from an int through swigToEnum or from a
 * name through DocumentImportModeMake(String).
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public  final class DocumentImportMode {
	public final static DocumentImportMode DocumentImportModeMake(int value) {
		return DocumentImportMode.swigToEnum(value);
	}

	public final static DocumentImportMode SeperateSlides = new DocumentImportMode("SeperateSlides", Bindings_ImportJNI.DocumentImportMode_SeperateSlides_get());
	/**
	 * If SeperateSlides reads n, Grid gets n+1, Vertical n+2, Horizontal n+3 and DiagonalStack
	 * n+4; Default then takes its own native value, which may equal one of these.
	 */
	public final static DocumentImportMode Grid = new DocumentImportMode("Grid");
	public final static DocumentImportMode Vertical = new DocumentImportMode("Vertical");
	public final static DocumentImportMode Horizontal = new DocumentImportMode("Horizontal");
	public final static DocumentImportMode DiagonalStack = new DocumentImportMode("DiagonalStack");
	public final static DocumentImportMode Default = new DocumentImportMode("Default", Bindings_ImportJNI.DocumentImportMode_Default_get());

	public final static DocumentImportMode DocumentImportModeMake(String name) {
		// The name must match exactly, case included; an unknown name goes to
		// IllegalArgumentThrower.raise, and null comes back only if that call returns.
		for (DocumentImportMode enumValue: swigValues) {
			if (enumValue.swigName.equals(name)) {
				return enumValue;
			}
		}
		IllegalArgumentThrower.raise("No enum ", DocumentImportMode.class, " with value ", name);
		return null;
	}

	public final int swigValue() {
		return swigValue;
	}

	public final int toInteger() {
		return swigValue();
	}

	@Override
	public String toString() {
		return swigName;
	}

	public static DocumentImportMode swigToEnum(int swigValue) {
		// The fast path applies when the value equals its array index, otherwise a linear scan
		// runs; a value held by no constant ends at IllegalArgumentThrower5.raise.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		IllegalArgumentThrower5.raise("No enum ", DocumentImportMode.class, " with value ", swigValue);
		return null;
	}

	private DocumentImportMode(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	private DocumentImportMode(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private DocumentImportMode(String swigName, DocumentImportMode swigEnum) {
		this.swigName = swigName;
		// Copies another constant's value and continues numbering after it.
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	/**
	 * Array order is the index the fast path in swigToEnum relies on.
	 */
	private static DocumentImportMode[] swigValues = { SeperateSlides, Grid, Vertical, Horizontal, DiagonalStack, Default };
	/**
	 * This 0 is assigned only after every constant is built, so it does not change their
	 * numbering.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
