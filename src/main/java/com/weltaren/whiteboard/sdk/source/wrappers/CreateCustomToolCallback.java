/*
 * Wraps a native custom-tool factory as a pointer with an ownership flag, and accepts a Java
 * lambda that builds a Tool from a ToolType, a runtime object and ToolDependencies. The lambda
 * constructor wraps the Function in a CreateCustomToolCallbackInternal subclass and hands that
 * proxy, with its pointer, to the tools binding. invoke sends the arguments through the binding
 * and maps the result back to a Tool. delete, finalize and swigRelease share the flag, so this
 * wrapper frees the native object at most once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class CreateCustomToolCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CreateCustomToolCallback(Function mFunction) {
    this(new FunctorCreateCustomToolCallbackInternal(mFunction));
  }

  public static class FunctorCreateCustomToolCallbackInternal extends CreateCustomToolCallbackInternal {
    private final Function mFunctor;

    public FunctorCreateCustomToolCallbackInternal(Function functor) {
      mFunctor = functor;
    }
    @Override
    public Tool invoke(ToolType type, Object runtime, ToolDependencies toolDependencies) {
      return mFunctor.invoke(type, runtime, toolDependencies);
    }

  }

  @FunctionalInterface
  public interface Function {
    Tool invoke(ToolType type, Object runtime, ToolDependencies toolDependencies);
  }
  public CreateCustomToolCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CreateCustomToolCallback(CreateCustomToolCallbackInternal proxy) {
    this(Bindings_ToolsJNI.new_CreateCustomToolCallback(CreateCustomToolCallbackInternal.getCPtr(proxy), proxy), true);
  }

  public static long getCPtr(CreateCustomToolCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(CreateCustomToolCallback obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
        return 0;
      }
      long ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
      return ptr;
    } else {
      return 0;
    }
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ToolsJNI.delete_CreateCustomToolCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public Tool invoke(ToolType type, Object runtime, ToolDependencies toolDependencies) {
    // The enum goes over as its swigValue, and runtime and toolDependencies are each passed both
    // as a pointer and as the Java object. type must be non-null, since swigValue is called on it.
    return Tool.getFromCPtr(Bindings_ToolsJNI.CreateCustomToolCallback_invoke(swigCPtr, this, type.swigValue(), Object.getCPtr(runtime), runtime, ToolDependencies.getCPtr(toolDependencies), toolDependencies));
  }

}
