/*
 * Extends the base configuration wrapper with a pointer type setting while tracking a second
 * native address and its own ownership flag. Construction hands an upcast address to the base,
 * delete frees the derived object then runs the base delete, and swigSetCMemOwn keeps both
 * ownership flags in step.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

/** The toolbox configuration. */
public class ToolsConfigurator extends ToolsConfiguratorBase {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public ToolsConfigurator(long cPtr, boolean cMemoryOwn) {
    // The base gets the address returned by ToolsConfigurator_SWIGSmartPtrUpcast with ownership
    // true, so the base frees its own address independently of swigCMemOwnDerived.
    super(Bindings_ToolsConfiguratorJNI.ToolsConfigurator_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ToolsConfigurator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        Bindings_ToolsConfiguratorJNI.delete_ToolsConfigurator(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after the derived release so the base address is freed too; both steps are guarded, so
    // repeated calls do nothing further.
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }

  public PointerType getPointerType() {
    // The native int is mapped back through PointerType.swigToEnum; a null value passed to the
    // setter below throws a NullPointerException before any native call.
    return PointerType.swigToEnum(
        Bindings_ToolsConfiguratorJNI.ToolsConfigurator_getPointerType(swigCPtr, this));
  }

  public void setPointerType(PointerType value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfigurator_setPointerType(
        swigCPtr, this, value.swigValue());
  }

  @Override
  public void swigSetCMemOwn(boolean own) {
    // Both flags change together so the derived and base deletes agree on whether to free native
    // memory.
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }
}
