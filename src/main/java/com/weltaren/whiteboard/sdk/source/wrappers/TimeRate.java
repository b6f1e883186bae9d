/*
 * Defines five fixed TimeRate constants whose int codes come from native binding calls when the
 * class loads, and maps codes or names back to those constants. swigValues lists the constants in
 * declaration order and every lookup searches it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IntIllegalArgumentThrower;

public final class TimeRate {
	public final static TimeRate Rate1 = new TimeRate("Rate1", Bindings_TrackEditorJNI.TimeRate_Rate1_get());
	public final static TimeRate Rate2 = new TimeRate("Rate2", Bindings_TrackEditorJNI.TimeRate_Rate2_get());
	public final static TimeRate Rate4 = new TimeRate("Rate4", Bindings_TrackEditorJNI.TimeRate_Rate4_get());
	public final static TimeRate Rate8 = new TimeRate("Rate8", Bindings_TrackEditorJNI.TimeRate_Rate8_get());
	public final static TimeRate Rate16 = new TimeRate("Rate16", Bindings_TrackEditorJNI.TimeRate_Rate16_get());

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

	public static TimeRate TimeRateMake(int swigValue) {
		return swigToEnum(swigValue);
	}

	public static TimeRate TimeRateMake(String swigName) {
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigName.equals(swigName))
				return swigValues[i];
		// Names must match exactly and case-sensitively, so "Rate4" returns Rate4. The return
		// below runs only if the helper returns normally.
		IllegalArgumentThrower.throwIllegalArgument("No enum ", TimeRate.class, " with value ", swigName);
		return null;
	}

	public static TimeRate swigToEnum(int swigValue) {
		// The fast path assumes a constant sits at the index equal to its code. If code 3 is in
		// range but swigValues[3] holds another code, the linear scan below still finds it.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		IntIllegalArgumentThrower.throwIllegalArgument("No enum ", TimeRate.class, " with value ", swigValue);
		return null;
	}

	private TimeRate(String swigName) {
		this.swigName = swigName;
		swigValue = swigNext++;
	}

	private TimeRate(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private TimeRate(String swigName, TimeRate swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	/**
	 * This array is declared after the constants, so static initialization has already built them
	 * when it is filled.
	 */
	private static TimeRate[] swigValues = { Rate1, Rate2, Rate4, Rate8, Rate16 };
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
