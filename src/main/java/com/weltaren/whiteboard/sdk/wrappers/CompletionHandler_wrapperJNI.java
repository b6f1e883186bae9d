/*
 * Native entry points for CompletionHandler, including the up-call the native director makes when
 * an operation ends. Loading the class runs swig_module_init once, before any of these natives is
 * used.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class CompletionHandler_wrapperJNI {

	static {
		swig_module_init();
	}

	public final static native void delete_CompletionHandler(long jarg1);
	public final static native long new_CompletionHandler();
	public final static native void CompletionHandler_director_connect(CompletionHandler obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void CompletionHandler_onCompleteVoidFromBoolAndErrorCode(long jarg1, CompletionHandler jarg1_, boolean jarg2, int jarg3);

	/**
	 * Up-call from the native director: the operation finished.
	 */
	public static void SwigDirector_CompletionHandler_onCompleteVoidFromBoolAndErrorCode(CompletionHandler jself, boolean isSuccess, int errorCode) {
		// Dispatches virtually, so a subclass's override of onCompleteVoidFromBoolAndErrorCode
		// runs.
		jself.onCompleteVoidFromBoolAndErrorCode(isSuccess, errorCode);
	}

	private static native void swig_module_init();

}
