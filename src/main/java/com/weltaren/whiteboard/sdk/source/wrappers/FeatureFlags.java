/*
 * Wraps a native feature-flag object. getFeatureFlags fetches it, and the instance methods forward
 * a feature name or a callback to native code along with this wrapper's pointer. The ownership
 * flag set at construction decides whether delete frees the native object. delete zeroes the
 * pointer, so it acts at most once, and finalize calls it as a fallback.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class FeatureFlags implements IDeletable {
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public FeatureFlags(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(FeatureFlags obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}


	/**
	 * Returns null when native code yields no object; otherwise the wrapper owns the result, so
	 * deleting it frees the native object.
	 */
	public static FeatureFlags getFeatureFlags() {
		long cPtr = Bindings_FeatureFlagsJNI.FeatureFlags_getFeatureFlags();
		return (cPtr == 0) ? null : new FeatureFlags(cPtr, true);
	}

	public FeatureList debugFeatures() {
		// The list is wrapped with ownership false, so deleting it leaves the native list in
		// place.
		return new FeatureList(Bindings_FeatureFlagsJNI.FeatureFlags_debugFeatures(swigCPtr, this), false);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_FeatureFlagsJNI.delete_FeatureFlags(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void disable(String feature) {
		Bindings_FeatureFlagsJNI.FeatureFlags_disable(swigCPtr, this, feature);
	}

	public String drawingInstrumentsFlag() {
		return Bindings_FeatureFlagsJNI.FeatureFlags_drawingInstrumentsFlag(swigCPtr, this);
	}

	public String drawingInstrumentsSettingsFlag() {
		return Bindings_FeatureFlagsJNI.FeatureFlags_drawingInstrumentsSettingsFlag(swigCPtr, this);
	}

	public void enable(String feature) {
		Bindings_FeatureFlagsJNI.FeatureFlags_enable(swigCPtr, this, feature);
	}

	public String equationEditorFlag() {
		return Bindings_FeatureFlagsJNI.FeatureFlags_equationEditorFlag(swigCPtr, this);
	}

	@Override
	public void finalize() {
		delete();
	}

	public String flipchartConverterFlag() {
		return Bindings_FeatureFlagsJNI.FeatureFlags_flipchartConverterFlag(swigCPtr, this);
	}

	public StringList getAllEnabled() {
		// Unlike debugFeatures and optionalFeatures, this list is wrapped as owned, so its delete
		// frees the native list.
		return new StringList(Bindings_FeatureFlagsJNI.FeatureFlags_getAllEnabled(swigCPtr, this), true);
	}

	public boolean isEnabled(String feature) {
		return Bindings_FeatureFlagsJNI.FeatureFlags_isEnabled(swigCPtr, this, feature);
	}

	public String minimapFlag() {
		return Bindings_FeatureFlagsJNI.FeatureFlags_minimapFlag(swigCPtr, this);
	}

	public void onChange(FeatureChangeCallback callback) {
		// Sends both the native pointer and the Java object; a null callback goes over as pointer
		// 0.
		Bindings_FeatureFlagsJNI.FeatureFlags_onChange(swigCPtr, this, FeatureChangeCallback.getCPtr(callback), callback);
	}

	public FeatureList optionalFeatures() {
		return new FeatureList(Bindings_FeatureFlagsJNI.FeatureFlags_optionalFeatures(swigCPtr, this), false);
	}

	/**
	 * Changes only whether delete frees the native object; the pointer stays as it is.
	 */
	public void swigSetCMemOwn(boolean own) {
		swigCMemOwn = own;
	}

	public String videoRecordingFlag() {
		return Bindings_FeatureFlagsJNI.FeatureFlags_videoRecordingFlag(swigCPtr, this);
	}

}
