/*
 * Exposes a native sequence of PointerEvent objects as a java.util List backed by
 * Bindings_GesturesJNI, with the same pointer and ownership handling as the other list wrappers.
 * Reads and writes go through private do* helpers, and structural edits increment modCount so
 * AbstractList iterators can detect change. Elements returned from get, remove and set arrive as
 * new owning PointerEvent wrappers, or null when the native side returns 0.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class PointerEventList extends AbstractList<PointerEvent> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public PointerEventList(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(PointerEventList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers the native list to the caller. Ownership is dropped before delete, so delete only
   * zeroes swigCPtr, and the address is returned; a null input yields 0.
   */
  public static long swigRelease(PointerEventList obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
      else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // After the first call the pointer is 0, so later calls, whether from code or from finalize,
    // do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_GesturesJNI.delete_PointerEventList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public  PointerEventList(PointerEvent[] elements) {
    this();
    // Reserving the array length first means, for example, that five events give one reserve(5)
    // followed by five appends into the new empty list.
    reserve(elements.length);
    for(PointerEvent e: elements) {
        add(e);
    }
  }

  public  PointerEventList(Iterable<PointerEvent> elements) {
    this();
    for(PointerEvent e: elements) {
        add(e);
    }
  }

  private void doAdd(PointerEvent x) {
    Bindings_GesturesJNI.PointerEventList_doAdd__SWIG_0(swigCPtr, this, PointerEvent.getCPtr(x), x);
  }

  private void doAdd(int index, PointerEvent x) {
    Bindings_GesturesJNI.PointerEventList_doAdd__SWIG_1(swigCPtr, this, index, PointerEvent.getCPtr(x), x);
  }

  private int doCapacity() {
    return Bindings_GesturesJNI.PointerEventList_doCapacity(swigCPtr, this);
  }

  private PointerEvent doGet(int index) {
    // Each get wraps the result as an owning PointerEvent, so two get calls for the same index
    // yield two distinct wrapper objects. No index check is made on the Java side.
    long cPtr = Bindings_GesturesJNI.PointerEventList_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new PointerEvent(cPtr, true);
  }

  private PointerEvent doRemove(int index) {
    long cPtr = Bindings_GesturesJNI.PointerEventList_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new PointerEvent(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_GesturesJNI.PointerEventList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private void doReserve(int n) {
    Bindings_GesturesJNI.PointerEventList_doReserve(swigCPtr, this, n);
  }

  private PointerEvent doSet(int index, PointerEvent x) {
    long cPtr = Bindings_GesturesJNI.PointerEventList_doSet(swigCPtr, this, index, PointerEvent.getCPtr(x), x);
    return (cPtr == 0) ? null : new PointerEvent(cPtr, true);
  }

  private int doSize() {
    return Bindings_GesturesJNI.PointerEventList_doSize(swigCPtr, this);
  }

  public  PointerEventList() {
    this(Bindings_GesturesJNI.new_PointerEventList__SWIG_0(), true);
  }

  public  PointerEventList(PointerEventList other) {
    this(Bindings_GesturesJNI.new_PointerEventList__SWIG_1(PointerEventList.getCPtr(other), other), true);
  }

  public  PointerEventList(int count, PointerEvent value) {
    // Creates an owned native list holding count entries built from value.
    this(Bindings_GesturesJNI.new_PointerEventList__SWIG_2(count, PointerEvent.getCPtr(value), value), true);
  }

  @Override
  public PointerEvent get(int index) {
    return doGet(index);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public boolean add(PointerEvent e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, PointerEvent e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public PointerEvent remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public PointerEvent set(int index, PointerEvent e) {
    // set does not change the size, so modCount is left unchanged.
    return doSet(index, e);
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  @Override
  public boolean isEmpty() {
    return Bindings_GesturesJNI.PointerEventList_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    Bindings_GesturesJNI.PointerEventList_clear(swigCPtr, this);
  }

}
