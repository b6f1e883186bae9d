/*
 * Wraps a native codec capability record. The constructors and Make build native objects from up
 * to four Range handles and two counts, and each wrapper owns its handle until delete frees it.
 * The shorter constructors drop trailing arguments in order, and each calls its own native
 * overload. Two process-wide native callbacks, one for size checks and one for creating capability
 * objects, are read and replaced through static accessors that never take ownership of them.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class VideoCodecCapabilities {
	private transient long swigCPtr;
	/**
	 * True when delete must free the native object; swigSetCMemOwn lets outside code change this.
	 */
	private transient boolean swigCMemOwn;
	
	public VideoCodecCapabilities(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(VideoCodecCapabilities obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so two callers cannot both free the handle; the flag is cleared before the
	 * native delete and the handle is zeroed after, so repeat calls, including from finalize, do
	 * nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_ConverterJNI.delete_VideoCodecCapabilities(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * Each Range goes across as its native handle through Range.getCPtr, not as a Java object.
	 */
	public VideoCodecCapabilities(Range widthRange, Range heightRange, Range bitrateRange, Range frameRateRange, int maxInstancesCount, int minimumBufferCount) {
		this(Bindings_ConverterJNI.new_VideoCodecCapabilities__SWIG_0(Range.getCPtr(widthRange), Range.getCPtr(heightRange), Range.getCPtr(bitrateRange), Range.getCPtr(frameRateRange), maxInstancesCount, minimumBufferCount), true);
	}
	
	public VideoCodecCapabilities(Range widthRange, Range heightRange, Range bitrateRange, Range frameRateRange, int maxInstancesCount) {
		this(Bindings_ConverterJNI.new_VideoCodecCapabilities__SWIG_1(Range.getCPtr(widthRange), Range.getCPtr(heightRange), Range.getCPtr(bitrateRange), Range.getCPtr(frameRateRange), maxInstancesCount), true);
	}
	
	public VideoCodecCapabilities(Range widthRange, Range heightRange, Range bitrateRange, Range frameRateRange) {
		this(Bindings_ConverterJNI.new_VideoCodecCapabilities__SWIG_2(Range.getCPtr(widthRange), Range.getCPtr(heightRange), Range.getCPtr(bitrateRange), Range.getCPtr(frameRateRange)), true);
	}
	
	public VideoCodecCapabilities(Range widthRange, Range heightRange, Range bitrateRange) {
		this(Bindings_ConverterJNI.new_VideoCodecCapabilities__SWIG_3(Range.getCPtr(widthRange), Range.getCPtr(heightRange), Range.getCPtr(bitrateRange)), true);
	}
	
	public VideoCodecCapabilities(Range widthRange, Range heightRange) {
		this(Bindings_ConverterJNI.new_VideoCodecCapabilities__SWIG_4(Range.getCPtr(widthRange), Range.getCPtr(heightRange)), true);
	}
	
	public VideoCodecCapabilities(Range widthRange) {
		this(Bindings_ConverterJNI.new_VideoCodecCapabilities__SWIG_5(Range.getCPtr(widthRange)), true);
	}
	
	public VideoCodecCapabilities() {
		this(Bindings_ConverterJNI.new_VideoCodecCapabilities__SWIG_6(), true);
	}
	
	/**
	 * Unlike the constructors, Make can report failure: a 0 handle from the native side becomes
	 * null rather than a wrapper around nothing.
	 */
	public static VideoCodecCapabilities Make(Range widthRange, Range heightRange, Range bitrateRange, Range frameRateRange, int maxInstancesCount, int minimumBufferCount) {
		long ptr = Bindings_ConverterJNI.VideoCodecCapabilities_Make(Range.getCPtr(widthRange), Range.getCPtr(heightRange), Range.getCPtr(bitrateRange), Range.getCPtr(frameRateRange), maxInstancesCount, minimumBufferCount);
		return (ptr == 0) ? null : new VideoCodecCapabilities(ptr, true);
	}
	
	public static VideoCodecCapabilities MakeDefault() {
		long ptr = Bindings_ConverterJNI.VideoCodecCapabilities_MakeDefault();
		return (ptr == 0) ? null : new VideoCodecCapabilities(ptr, true);
	}
	
	public boolean isSizeSupported(Size size) {
		// Passes this along with the handle, so the wrapper stays reachable while the native call
		// runs.
		return Bindings_ConverterJNI.VideoCodecCapabilities_isSizeSupported(swigCPtr, this, Size.getCPtr(size), size);
	}
	
	public static IsSizeSupportedCallback getIsSizeSupportedCallback() {
		long ptr = Bindings_ConverterJNI.VideoCodecCapabilities_IsSizeSupportedCallback_get();
		// Wrapped without ownership because the native side keeps the callback, so dropping this
		// wrapper never frees it; a 0 handle maps to null.
		return (ptr == 0) ? null : new IsSizeSupportedCallback(ptr, false);
	}
	
	public static CreateVideoCodecCapabilitiesCallback getCreateVideoCodecCapabilitiesCallback() {
		long ptr = Bindings_ConverterJNI.VideoCodecCapabilities_CreateVideoCodecCapabilitiesCallback_get();
		return (ptr == 0) ? null : new CreateVideoCodecCapabilitiesCallback(ptr, false);
	}
	
	/**
	 * Replaces the single shared native callback, which affects every instance rather than just
	 * one.
	 */
	public static void setIsSizeSupportedCallback(IsSizeSupportedCallback callback) {
		Bindings_ConverterJNI.VideoCodecCapabilities_IsSizeSupportedCallback_set(IsSizeSupportedCallback.getCPtr(callback), callback);
	}
	
	public static void setCreateVideoCodecCapabilitiesCallback(CreateVideoCodecCapabilitiesCallback callback) {
		Bindings_ConverterJNI.VideoCodecCapabilities_CreateVideoCodecCapabilitiesCallback_set(CreateVideoCodecCapabilitiesCallback.getCPtr(callback), callback);
	}
	
	public void swigSetCMemOwn(boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
	}
	
}
