/*
 * Wraps a native Tool in a Java proxy and keeps a process-wide registry from each native pointer
 * to a weakly held proxy, so a pointer maps to at most one live proxy in the registry. Proxies
 * built in Java register themselves and own the native object until getCPtr passes it to the
 * native side. Proxies made by getFromCPtr do not free it. delete clears the registry entry and
 * the pointer, so later calls pass pointer 0.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class Tool {

	public Tool(long cPtr) {
		swigCPtr = cPtr;
	}

	public Tool ( Object handle, ToolDependencies dependencies) {
		this(Bindings_ToolsJNI.new_Tool(Object.getCPtr(handle), handle, ToolDependencies.getCPtr(dependencies), dependencies));
		Bindings_ToolsJNI.Tool_director_connect(this, swigCPtr, true, true);
		registry.put(swigCPtr, this);
		createdInJava = true;
	}

	public static long getCPtr(Tool obj) {
		if (obj == null) return 0;
		// Handing out a Java-created proxy's pointer transfers ownership to native code, so a
		// later delete will not free it.
		if (obj.createdInJava) {
			obj.setOwnerCpp();
		}
		return obj.swigCPtr;
	}

	public static Tool getFromCPtr(long ptr) {
		return registry.getOrPut(ptr, Tool::new);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			registry.erase(swigCPtr);
			if (createdInJava && !ownedByCpp) {
				Bindings_ToolsJNI.delete_Tool(this.swigCPtr);
			}
		}
		this.swigCPtr = 0;
	}

	@Override
	public void finalize() { delete(); }

	public void didTurnOnOrResume() {
		// Exact Tool instances use the plain binding, while subclass instances use the
		// SwigExplicitTool entry.
		if (getClass() == Tool.class) Bindings_ToolsJNI.Tool_didTurnOnOrResume(swigCPtr, this);
		else Bindings_ToolsJNI.Tool_didTurnOnOrResumeSwigExplicitTool(swigCPtr, this);
	}

	public Tool getStrongRef() {
		return registry.get(swigCPtr);
	}

	public boolean isDeleted() {return swigCPtr==0;}

	public void setOwnerCpp() {
		Bindings_ToolsJNI.Tool_change_ownership(this, swigCPtr, false);
		ownedByCpp = true;
	}

	public void simulateDeletion() {finalize();}

	public void swigDirectorDisconnect() {delete();  }

	public void willTurnOffOrSuspend() {
		if (getClass() == Tool.class) Bindings_ToolsJNI.Tool_willTurnOffOrSuspend(swigCPtr, this);
		else Bindings_ToolsJNI.Tool_willTurnOffOrSuspendSwigExplicitTool(swigCPtr, this);
	}

	protected transient long swigCPtr;
	protected transient boolean createdInJava = false;
	private transient volatile boolean ownedByCpp = false;
	protected static final ToolRegistry registry = new ToolRegistry();
	public static class ToolRegistry {
		private final Map<Long, WeakReference<Tool>> map = new HashMap<>();

		public synchronized void erase(long ptr) {
			map.remove(ptr);
		}

		public synchronized Tool get(long ptr) {
			if (ptr == 0) {
				return null;
			}
			WeakReference<Tool> handleReference = map.get(ptr);
			return (handleReference != null) ? handleReference.get() : null;
		}

		/**
		 * The nested get and put calls re-enter this monitor, so lookup, creation and insertion
		 * happen as one atomic step.
		 */
		public synchronized Tool getOrPut(long ptr, Function<Long, Tool> createFromCPtr) {
			if (ptr == 0) return null;
			Tool handle = get(ptr);
			if (handle != null) return handle;
			handle = createFromCPtr.apply(ptr);
			put(ptr, handle);
			return handle;
		}

		public synchronized void put(long ptr, Tool handle) {
			WeakReference<Tool> handleReference = map.get(ptr);
			if (handleReference != null) {
				Tool existingHandle = handleReference.get();
				// If a live proxy of another object holds this pointer, a Java-created one is kept
				// and a crash is triggered. A wrapped one is detached by zeroing its pointer and
				// then replaced.
				if (existingHandle != null && existingHandle != handle) {
					if (existingHandle.createdInJava) {
						CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of Tool");
						return;
					}
					existingHandle.swigCPtr = 0;
				}
			}
			map.put(ptr, new WeakReference<>(handle));
		}
	}
}
