/*
 * Declares JNI entry points for native tools and the custom-tool factory callback, plus the
 * upcalls native code uses to reach Java overrides. A Java factory connected as a director is
 * stored in the CreateCustomTool slot. When native code asks it for a tool, the invoke upcall
 * wraps the arguments, calls the Java factory and returns the new Tool's address. Tool lifecycle
 * upcalls forward straight to the Java object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ToolsJNI {
  public final static native long new_Tool(long jarg1, Object jarg1_, long jarg2, ToolDependencies jarg2_);

  public final static native void Tool_didTurnOnOrResume(long jarg1, Tool jarg1_);

  /**
   * By SWIG convention, the SwigExplicitTool variants run the native base implementation directly,
   * so a Java override can reach it without dispatching back into itself.
   */
  public final static native void Tool_didTurnOnOrResumeSwigExplicitTool(long jarg1, Tool jarg1_);

  public final static native void Tool_willTurnOffOrSuspend(long jarg1, Tool jarg1_);

  public final static native void Tool_willTurnOffOrSuspendSwigExplicitTool(long jarg1, Tool jarg1_);

  public final static native void Tool_director_connect(Tool jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public final static native void Tool_change_ownership(Tool jarg1, long jarg2, boolean jarg3);

  public final static native void delete_Tool(long jarg1);

  public final static native long new_CreateCustomToolCallbackInternal();

  public final static native long CreateCustomToolCallbackInternal_invoke(long jarg1, CreateCustomToolCallbackInternal jarg1_, int jarg2, long jarg3, Object jarg3_, long jarg4, ToolDependencies jarg4_);

  public final static native void delete_CreateCustomToolCallbackInternal(long jarg1);

  public final static native void CreateCustomToolCallbackInternal_director_connect(CreateCustomToolCallbackInternal jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public final static native void CreateCustomToolCallbackInternal_change_ownership(CreateCustomToolCallbackInternal jarg1, long jarg2, boolean jarg3);

  public final static native long new_CreateCustomToolCallback(long jarg1, CreateCustomToolCallbackInternal jarg1_);

  public final static native long CreateCustomToolCallback_invoke(long jarg1, CreateCustomToolCallback jarg1_, int jarg2, long jarg3, Object jarg3_, long jarg4, ToolDependencies jarg4_);

  public final static native void delete_CreateCustomToolCallback(long jarg1);

  public final static native long ToolCallbacks_CreateCustomTool_get();

  /**
   * Sets a native global callback; neither it nor the getter takes a receiver.
   */
  public final static native void ToolCallbacks_CreateCustomTool_set(long jarg1, CreateCustomToolCallback jarg1_);

  public final static native void delete_ToolCallbacks(long jarg1);

  private final static native void swig_module_init();

  public static long SwigDirector_CreateCustomToolCallbackInternal_invoke(CreateCustomToolCallbackInternal callback, int toolType, long object, long deps) {
    // The int becomes a ToolType. Zero addresses become null, and others are wrapped with true,
    // which by SWIG convention gives the new proxy ownership. The returned Tool goes back as its
    // address.
    return Tool.getCPtr(callback.invoke((ToolType.swigToEnum(toolType)), (object == 0) ? null : new Object(object, true), (deps != 0) ? new ToolDependencies(deps, true) : null));
  }

  public static void SwigDirector_Tool_didTurnOnOrResume(Tool tool) {
    tool.didTurnOnOrResume();
  }

  public static void SwigDirector_Tool_willTurnOffOrSuspend(Tool tool) {
    tool.willTurnOffOrSuspend();
  }

  static {
    swig_module_init();
  }
}
