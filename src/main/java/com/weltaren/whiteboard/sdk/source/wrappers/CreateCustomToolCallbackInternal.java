/*
 * Java proxy for a native custom-tool factory whose invoke a Java subclass can override, backed by
 * a static registry that maps each native pointer weakly to at most one live proxy. The
 * no-argument constructor creates the native object, connects it to this proxy and registers it.
 * Pointers arriving from elsewhere go through getFromCPtr, which reuses a live registered proxy or
 * creates and registers a new one. getCPtr switches Java-created proxies to native ownership, and
 * delete unregisters the proxy before freeing the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CreateCustomToolCallbackInternal {
  protected static final CreateCustomToolCallbackInternalRegistry registry = new CreateCustomToolCallbackInternalRegistry();
  public static class CreateCustomToolCallbackInternalRegistry {
    /**
     * Weak values let a registered proxy be collected; get then yields null for that key until put
     * stores a new entry.
     */
    private final Map<Long,WeakReference<CreateCustomToolCallbackInternal>> map = new HashMap<>();

    public synchronized void erase(long cppPointer) {
      map.remove(cppPointer);
    }

    public synchronized CreateCustomToolCallbackInternal get(long cppPointer) {
      if (cppPointer == 0) {
        return null;
      }

      WeakReference<CreateCustomToolCallbackInternal> weak = map.get(cppPointer);
      return weak != null ? weak.get() : null;
    }

    public synchronized CreateCustomToolCallbackInternal getOrPut(long cppPointer,
        Function<Long,CreateCustomToolCallbackInternal> constructor) {

      if (cppPointer == 0) {
        return null;
      }

      CreateCustomToolCallbackInternal ret = get(cppPointer);
      if (ret != null) {
        return ret;
      }

      ret = constructor.apply(cppPointer);
      put(cppPointer, ret);
      return ret;
    }

    public synchronized void put(long cppPointer, CreateCustomToolCallbackInternal result) {
      WeakReference<CreateCustomToolCallbackInternal> weak = map.get(cppPointer);
      if (weak != null) {
        final CreateCustomToolCallbackInternal existing = weak.get();
        // Two different live proxies would share one pointer. If the existing one was created in
        // Java, the call fails and returns without touching the map. Otherwise the existing
        // proxy's pointer is zeroed, detaching it so its delete frees nothing.
        if (existing != null && existing != result) {
          if (existing.createdInJava) {
            CrashTrigger.fail("multiple java objects assigned to one c++ pointer of CreateCustomToolCallbackInternal");
            return;
          } else {
            existing.swigCPtr = 0;
          }
        }
      }
      map.put(cppPointer, new WeakReference<>(result));
    }
  }

  protected transient boolean createdInJava = false;
  protected transient long swigCPtr;

  public  CreateCustomToolCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public CreateCustomToolCallbackInternal() {
    this(Bindings_ToolsJNI.new_CreateCustomToolCallbackInternal());
    // Must follow this(...), which sets the pointer used both by the connect call and as the
    // registry key.
    Bindings_ToolsJNI.CreateCustomToolCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public CreateCustomToolCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }
  public static long getCPtr(CreateCustomToolCallbackInternal obj) {
    if (obj == null) {
      return 0;
    }
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  public static CreateCustomToolCallbackInternal getFromCPtr(final long p) {
    return registry.getOrPut(p, CreateCustomToolCallbackInternal::new);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Removing the entry first means a later getFromCPtr with the same address creates a new
      // proxy rather than returning this one.
      registry.erase(swigCPtr);
      Bindings_ToolsJNI.delete_CreateCustomToolCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public Tool invoke(ToolType type, Object runtime, ToolDependencies toolDependencies) {
    return Tool.getFromCPtr(Bindings_ToolsJNI.CreateCustomToolCallbackInternal_invoke(swigCPtr, this, type.swigValue(), Object.getCPtr(runtime), runtime, ToolDependencies.getCPtr(toolDependencies), toolDependencies));
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    Bindings_ToolsJNI.CreateCustomToolCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }

  public void swigDirectorDisconnect() {
    delete();
  }
}
