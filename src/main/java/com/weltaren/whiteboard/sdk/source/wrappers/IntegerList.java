/*
 * Presents a native integer vector as a java.util List, so standard collection code can read and
 * change elements that live on the native side. Each public method unboxes its arguments and
 * forwards them, with the held pointer, to a private do* helper that calls the native binding.
 * Mutating methods bump modCount first so AbstractList iterators fail fast. An instance either
 * owns the native vector, freeing it in delete or finalize, or only borrows it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

@SuppressWarnings("all")
public class IntegerList extends AbstractList<Integer> implements RandomAccess {
  /**
   * Incremented before the native change so an iterator opened earlier reports a concurrent
   * modification on its next step; a null element fails when it is unboxed to int.
   */
  public void add(int index, Integer e) {
    modCount++;
    doAdd(index, e);
  }
  
  public IntegerList(int[] elements) {
    this();
    // Capacity for all elements is requested up front, before the one-by-one adds.
    reserve(elements.length);
    for (int e : elements) {
      add(e);
    }
  }
  
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public IntegerList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IntegerList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native pointer to the caller and clears this object's ownership first, so the delete
   * call only zeroes the pointer and does not free the vector. An unowned list goes to
   * CrashTrigger.trigger and yields 0; a null list yields 0.
   */
  public static long swigRelease(IntegerList obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
        return 0;
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * Synchronized and repeatable: the native vector is freed only while owned, the pointer is then
   * zeroed, and later calls find 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CommonJNI.delete_IntegerList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public IntegerList() {
    this(Bindings_CommonJNI.new_IntegerList__SWIG_0(), true);
  }

  public IntegerList(IntegerList objToaddToend) {
    this(Bindings_CommonJNI.new_IntegerList__SWIG_1(IntegerList.getCPtr(objToaddToend), objToaddToend), true);
  }

  public IntegerList(int count, int value) {
    this(Bindings_CommonJNI.new_IntegerList__SWIG_2(count, value), true);
  }

  public Integer set(int index, Integer e) {
    return doSet(index, e);
  }

  public void clear() {
    Bindings_CommonJNI.IntegerList_clear(swigCPtr, this);
  }

  public boolean add(Integer obj_value) {
    modCount++;
    doAdd(obj_value);
    return true;
  }

  public boolean isEmpty() {
    return Bindings_CommonJNI.IntegerList_isEmpty(swigCPtr, this);
  }

  public void reserve(int space) {
    doReserve(space);
  }

  public  int capacity() {
    return doCapacity();
  }

  public Integer get(int n) {
    return doGet(n);
  }

  public int size() {
    return doSize();
  }

  public Integer remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  private void doAdd(int obj_value) {
    Bindings_CommonJNI.IntegerList_doAdd__SWIG_0(swigCPtr, this, obj_value);
  }

  private void doAdd(int index, int obj_value) {
    Bindings_CommonJNI.IntegerList_doAdd__SWIG_1(swigCPtr, this, index, obj_value);
  }

  private int doSet(int n, int obj_value) {
    return Bindings_CommonJNI.IntegerList_doSet(swigCPtr, this, n, obj_value);
  }

  private void doReserve(int space) {
    Bindings_CommonJNI.IntegerList_doReserve(swigCPtr, this, space);
  }

  private int doRemove(int pos) {
    return Bindings_CommonJNI.IntegerList_doRemove(swigCPtr, this, pos);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_CommonJNI.IntegerList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doCapacity() {
    return Bindings_CommonJNI.IntegerList_doCapacity(swigCPtr, this);
  }

  private int doSize() {
    return Bindings_CommonJNI.IntegerList_doSize(swigCPtr, this);
  }

  private int doGet(int n) {
    return Bindings_CommonJNI.IntegerList_doGet(swigCPtr, this, n);
  }

  public IntegerList(Iterable<Integer> iterable) {
    this();
    for (Integer value : iterable) {
      int o = value;
      add(value);
    }
  }

}
