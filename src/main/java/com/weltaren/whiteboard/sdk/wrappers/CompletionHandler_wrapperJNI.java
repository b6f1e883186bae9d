package com.weltaren.whiteboard.sdk.wrappers;

/**
 * The static block runs module setup when the class loads, before any native method here can be
 * used.
 */
public class CompletionHandler_wrapperJNI {

	static {
		swig_module_init();
	}

	public final static native void delete_CompletionHandler(long jarg1);

	private static native void swig_module_init();

}
