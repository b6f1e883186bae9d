package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

/**
 * Converter class responsible for converting board to different formats.
 */
public class Converter implements IDeletable {
	/**
	 * Native object address; it is 0 after delete, and later calls then pass 0 to JNI.
	 */
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public Converter(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null wrapper maps to a 0 address.
	 */
	public static long getCPtr(Converter obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * The cancelConverting function cancels current converting job.
	 */
	public void cancelConverting() {
		Bindings_ConverterJNI.Converter_cancelConverting(swigCPtr, this);
	}

	/**
	 * The convertToImage function starts a convertion of the board to a set of
	 * images.
	 *
	 * @param options Options for convertion job of type ConvertToImageOptions
	 * @return path to generated archive
	 */
	public ExpectedStringJob convertToImage(ConvertToImageOptions options) {
		// The true flag makes the returned job own its native result, so deleting the job frees
		// it.
		return new ExpectedStringJob(Bindings_ConverterJNI.Converter_convertToImage(swigCPtr, this,
			ConvertToImageOptions.getCPtr(options), options), true);
	}

	/**
	 * The convertToPDF function starts a conversion of the board to a PDF file.
	 *
	 * @param options Options for convertion job
	 * @return path to generated archive
	 */
	public ExpectedStringJob convertToPDF(ConvertToPDFOptions options) {
		return new ExpectedStringJob(Bindings_ConverterJNI.Converter_convertToPDF(swigCPtr, this,
			ConvertToPDFOptions.getCPtr(options), options), true);
	}

	/**
	 * The convertToVideo function starts a conversion of the board to a video file.
	 *
	 * @param options Options for convertion job
	 * @return path to generated archive.
	 */
	public ExpectedStringJob convertToVideo(ConvertToVideoOptions options) {
		return new ExpectedStringJob(Bindings_ConverterJNI.Converter_convertToVideo(swigCPtr, this,
			ConvertToVideoOptions.getCPtr(options), options), true);
	}

	/**
	 * Can run more than once. It frees native memory only when owned, and clears the flag before
	 * the native call so the memory is never freed twice. The address is zeroed even when not
	 * owned.
	 */
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_ConverterJNI.delete_Converter(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * The exportProject function starts an export of the project.
	 *
	 * @return path to generated archive.
	 */
	public ExpectedStringJob exportProject() {
		return new ExpectedStringJob(Bindings_ConverterJNI.Converter_exportProject(swigCPtr, this), true);
	}

	/**
	 * Runs at collection; if delete already ran, it finds a 0 address and does nothing.
	 */
	@Override
	public void finalize() {
		delete();
	}

	/**
	 * The getConvertToVideoOptionsJSON function returns a JSON from
	 * ConvertToVideoOptions.
	 *
	 * @param options Options for convertion job with type ConvertToVideoOptions
	 * @return generated json.
	 */
	public String getConvertToVideoOptionsJSON(ConvertToVideoOptions options) {
		return Bindings_ConverterJNI.Converter_getConvertToVideoOptionsJSON(swigCPtr, this,
			ConvertToVideoOptions.getCPtr(options), options);
	}

	/**
	 * The pauseConverting function pauses current converting job.
	 */
	public void pauseConverting() {
		Bindings_ConverterJNI.Converter_pauseConverting(swigCPtr, this);
	}

	/**
	 * The resumeConverting function resumes current converting job.
	 */
	public void resumeConverting() {
		Bindings_ConverterJNI.Converter_resumeConverting(swigCPtr, this);
	}

	/**
	 * Passing false means delete will no longer free the native object; someone else must.
	 */
	public void swigSetCMemOwn(boolean own) {
		swigCMemOwn = own;
	}
}
