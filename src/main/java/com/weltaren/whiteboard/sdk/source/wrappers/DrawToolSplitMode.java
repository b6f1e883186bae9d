/*
 * Enum-like wrapper for native draw tool split modes, with the same int and name lookups as
 * DocumentImportMode. The counter starts at its default 0, so None, TwoColumns, ThreeColumns and
 * FourColumns get 0 to 3, and Default alone takes its value from native code.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public  final class DrawToolSplitMode {
	public final static DrawToolSplitMode DrawToolSplitModeMake(int value) {
		return DrawToolSplitMode.swigToEnum(value);
	}

	/**
	 * swigNext still holds its default 0 here, so None is 0 and the counter moves on to 1.
	 */
	public final static DrawToolSplitMode None = new DrawToolSplitMode("None");
	public final static DrawToolSplitMode TwoColumns = new DrawToolSplitMode("TwoColumns");
	public final static DrawToolSplitMode ThreeColumns = new DrawToolSplitMode("ThreeColumns");
	public final static DrawToolSplitMode FourColumns = new DrawToolSplitMode("FourColumns");
	public final static DrawToolSplitMode Default = new DrawToolSplitMode("Default", Bindings_ToolsConfiguratorJNI.DrawToolSplitMode_Default_get());

	public final static DrawToolSplitMode DrawToolSplitModeMake(String name) {
		for (DrawToolSplitMode enumValue: swigValues) {
			// The name must match exactly, case included; an unknown name goes to
			// IllegalArgumentThrower.raise.
			if (enumValue.swigName.equals(name)) {
				return enumValue;
			}
		}
		IllegalArgumentThrower.raise("No enum ", DrawToolSplitMode.class, " with value ", name);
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

	public static DrawToolSplitMode swigToEnum(int swigValue) {
		// For example, swigToEnum(2) returns ThreeColumns directly from index 2; -1 skips this
		// check and is found by the loop only if Default holds it.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		IllegalArgumentThrower5.raise("No enum ", DrawToolSplitMode.class, " with value ", swigValue);
		return null;
	}

	private DrawToolSplitMode(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	private DrawToolSplitMode(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private DrawToolSplitMode(String swigName, DrawToolSplitMode swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	private static DrawToolSplitMode[] swigValues = { None, TwoColumns, ThreeColumns, FourColumns, Default };
	/**
	 * Assigned after the constants, so resetting it to 0 leaves their values as built.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
