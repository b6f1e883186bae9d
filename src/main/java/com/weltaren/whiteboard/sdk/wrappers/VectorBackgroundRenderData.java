/*
 * Presents a native vector of EEBackgroundRenderData as a random-access java.util.List, with each
 * List method forwarding through a do-method to MCIEUtilitiesModuleJNI. add, remove and
 * removeRange bump modCount before the native call, while clear and isEmpty go straight to native.
 * Every element returned by get, set or remove is wrapped as owning, and a zero native handle
 * comes back as null. dispose deletes the vector only when this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorBackgroundRenderData extends AbstractList<EEBackgroundRenderData> implements RandomAccess {
  public transient long nativeHandle;
  public transient boolean ownsHandle;

  /**
   * cPtr is the native vector; cMemoryOwn tells dispose whether it may delete it.
   */
  public VectorBackgroundRenderData(long cPtr, boolean cMemoryOwn) {
    ownsHandle = cMemoryOwn;
    nativeHandle = cPtr;
  }

  public synchronized void dispose() {
    if (nativeHandle != 0) {
      if (ownsHandle) {
        ownsHandle = false;
        MCIEUtilitiesModuleJNI.delete_VectorBackgroundRenderData(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  @Override
  public void finalize() {
    dispose();
  }

  @Override
  public EEBackgroundRenderData get(int index) {
    return doGet(index);
  }

  @Override
  public EEBackgroundRenderData set(int index, EEBackgroundRenderData e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(EEBackgroundRenderData e) {
    // Raised first so an AbstractList iterator open on this list fails on its next step.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, EEBackgroundRenderData e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public EEBackgroundRenderData remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    // AbstractList's subList(from, to).clear() lands here; for 1 and 3, the elements at 1 and 2
    // are the ones targeted.
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    // AbstractList's iterator tests against size on every step, so each step costs a native call
    // here.
    return doSize();
  }

  @Override
  public boolean isEmpty() {
    return MCIEUtilitiesModuleJNI.VectorBackgroundRenderData_isEmpty(nativeHandle, this);
  }

  @Override
  public void clear() {
    MCIEUtilitiesModuleJNI.VectorBackgroundRenderData_clear(nativeHandle, this);
  }

  public final EEBackgroundRenderData doGet(int index) {
    long cPtr = MCIEUtilitiesModuleJNI.VectorBackgroundRenderData_doGet(nativeHandle, this, index);
    // true hands ownership to the wrapper, so its dispose deletes the returned native object; a 0
    // handle gives null.
    return (cPtr == 0) ? null : new EEBackgroundRenderData(cPtr, true);
  }

  public final EEBackgroundRenderData doSet(int index, EEBackgroundRenderData element) {
    // The element object is passed beside its handle, so it stays reachable for the length of the
    // native call.
    long cPtr = MCIEUtilitiesModuleJNI.VectorBackgroundRenderData_doSet(nativeHandle, this, index, EEBackgroundRenderData.getCPtr(element), element);
    return (cPtr == 0) ? null : new EEBackgroundRenderData(cPtr, true);
  }

  public final void doAdd(EEBackgroundRenderData element) {
    MCIEUtilitiesModuleJNI.VectorBackgroundRenderData_doAdd__SWIG_0(nativeHandle, this, EEBackgroundRenderData.getCPtr(element), element);
  }

  public final void doAdd(int index, EEBackgroundRenderData element) {
    MCIEUtilitiesModuleJNI.VectorBackgroundRenderData_doAdd__SWIG_1(nativeHandle, this, index, EEBackgroundRenderData.getCPtr(element), element);
  }

  public final EEBackgroundRenderData doRemove(int index) {
    long cPtr = MCIEUtilitiesModuleJNI.VectorBackgroundRenderData_doRemove(nativeHandle, this, index);
    // Same ownership rule as doGet: the removed element's wrapper owns it, and a 0 handle gives
    // null.
    return (cPtr == 0) ? null : new EEBackgroundRenderData(cPtr, true);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
    MCIEUtilitiesModuleJNI.VectorBackgroundRenderData_doRemoveRange(nativeHandle, this, fromIndex, toIndex);
  }

  public final int doSize() {
    return MCIEUtilitiesModuleJNI.VectorBackgroundRenderData_doSize(nativeHandle, this);
  }

}
