/*
 * Presents a native list of MCPoint values as a random-access java.util.List, with each List
 * method forwarding through a do-method that calls CommonModuleJNI with the handle. add, remove
 * and removeRange bump modCount before the native call. get returns a non-owning view of an
 * element, while set and remove return wrappers that own the native object handed back. dispose
 * deletes the list only when this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

public class MCPointList extends AbstractList<MCPoint> implements RandomAccess {
  public transient long nativeHandle;
  public transient boolean ownsHandle;

  /**
   * cMemoryOwn decides whether dispose may delete the native list; pass false for a list whose
   * memory is held elsewhere.
   */
  public MCPointList(long cPtr, boolean cMemoryOwn) {
    ownsHandle = cMemoryOwn;
    nativeHandle = cPtr;
  }

  public synchronized void dispose() {
    if (nativeHandle != 0) {
      if (ownsHandle) {
        ownsHandle = false;
        CommonModuleJNI.delete_MCPointList(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  @Override
  public void finalize() {
    dispose();
  }

  @Override
  public MCPoint get(int index) {
    return doGet(index);
  }

  @Override
  public MCPoint set(int index, MCPoint e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(MCPoint e) {
    // Incremented before the native call so an iterator from AbstractList that is open on this
    // list fails on its next step.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, MCPoint e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public MCPoint remove(int index) {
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
    return doSize();
  }

  @Override
  public boolean isEmpty() {
    return CommonModuleJNI.MCPointList_isEmpty(nativeHandle, this);
  }

  @Override
  public void clear() {
    CommonModuleJNI.MCPointList_clear(nativeHandle, this);
  }

  public final MCPoint doGet(int index) {
    // false: disposing the returned point never deletes native data, and no null check is made on
    // the handle.
    return new MCPoint(CommonModuleJNI.MCPointList_doGet(nativeHandle, this, index), false);
  }

  public final MCPoint doSet(int index, MCPoint element) {
    // true: the returned point is owned by its wrapper, so its dispose deletes what native code
    // handed back.
    return new MCPoint(CommonModuleJNI.MCPointList_doSet(nativeHandle, this, index, MCPoint.getCPtr(element), element), true);
  }

  public final void doAdd(MCPoint element) {
    CommonModuleJNI.MCPointList_doAdd__SWIG_0(nativeHandle, this, MCPoint.getCPtr(element), element);
  }

  public final void doAdd(int index, MCPoint element) {
    CommonModuleJNI.MCPointList_doAdd__SWIG_1(nativeHandle, this, index, MCPoint.getCPtr(element), element);
  }

  public final MCPoint doRemove(int index) {
    return new MCPoint(CommonModuleJNI.MCPointList_doRemove(nativeHandle, this, index), true);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
    CommonModuleJNI.MCPointList_doRemoveRange(nativeHandle, this, fromIndex, toIndex);
  }

  public final int doSize() {
    return CommonModuleJNI.MCPointList_doSize(nativeHandle, this);
  }

}
