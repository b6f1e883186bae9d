/*
 * Presents a native vector of EEBezierPathElement as a random-access java.util.List, forwarding
 * each List method through a do-method to MCIEExtensionsModuleJNI. add, remove and removeRange
 * bump modCount before the native call. get returns a non-owning view of the stored element, while
 * set and remove return wrappers that own what native code hands back. dispose deletes the vector
 * only when this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorBezierPathElements extends AbstractList<EEBezierPathElement> implements RandomAccess {
  public transient long nativeHandle;
  public transient boolean ownsHandle;

  /**
   * cPtr is the native vector; cMemoryOwn tells dispose whether it may delete it.
   */
  public VectorBezierPathElements(long cPtr, boolean cMemoryOwn) {
    ownsHandle = cMemoryOwn;
    nativeHandle = cPtr;
  }

  public synchronized void dispose() {
    if (nativeHandle != 0) {
      if (ownsHandle) {
        ownsHandle = false;
        MCIEExtensionsModuleJNI.delete_VectorBezierPathElements(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  @Override
  public void finalize() {
    dispose();
  }

  @Override
  public EEBezierPathElement get(int index) {
    return doGet(index);
  }

  @Override
  public EEBezierPathElement set(int index, EEBezierPathElement e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(EEBezierPathElement e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, EEBezierPathElement e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public EEBezierPathElement remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    // AbstractList's subList(from, to).clear() reaches here, bumping modCount once for the whole
    // range.
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    // AbstractList's iterator and indexOf rely on this and on get, each a native call per step.
    return doSize();
  }

  @Override
  public boolean isEmpty() {
    return MCIEExtensionsModuleJNI.VectorBezierPathElements_isEmpty(nativeHandle, this);
  }

  @Override
  public void clear() {
    MCIEExtensionsModuleJNI.VectorBezierPathElements_clear(nativeHandle, this);
  }

  public final EEBezierPathElement doGet(int index) {
    // false: disposing the view never deletes native data; unlike set and remove, this path makes
    // no null check on the handle.
    return new EEBezierPathElement(MCIEExtensionsModuleJNI.VectorBezierPathElements_doGet(nativeHandle, this, index), false);
  }

  public final EEBezierPathElement doSet(int index, EEBezierPathElement element) {
    // true: disposing the returned element deletes the native object handed back.
    return new EEBezierPathElement(MCIEExtensionsModuleJNI.VectorBezierPathElements_doSet(nativeHandle, this, index, EEBezierPathElement.getCPtr(element), element), true);
  }

  public final void doAdd(EEBezierPathElement element) {
    MCIEExtensionsModuleJNI.VectorBezierPathElements_doAdd__SWIG_0(nativeHandle, this, EEBezierPathElement.getCPtr(element), element);
  }

  public final void doAdd(int index, EEBezierPathElement element) {
    MCIEExtensionsModuleJNI.VectorBezierPathElements_doAdd__SWIG_1(nativeHandle, this, index, EEBezierPathElement.getCPtr(element), element);
  }

  public final EEBezierPathElement doRemove(int index) {
    // true here as well, so the removed element's wrapper owns its native object.
    return new EEBezierPathElement(MCIEExtensionsModuleJNI.VectorBezierPathElements_doRemove(nativeHandle, this, index), true);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
    MCIEExtensionsModuleJNI.VectorBezierPathElements_doRemoveRange(nativeHandle, this, fromIndex, toIndex);
  }

  public final int doSize() {
    return MCIEExtensionsModuleJNI.VectorBezierPathElements_doSize(nativeHandle, this);
  }

}
