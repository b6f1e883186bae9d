/*
 * Presents a native vector as a java.util List of Short, so that standard collection code can read
 * and edit it. Public list methods forward through private do* helpers to the common binding,
 * using the held address. The mutating methods bump modCount first, so AbstractList iterators can
 * detect the change. Constructors that allocate natively own the result, and delete frees it only
 * when it is owned.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class ByteList extends AbstractList<Short> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ByteList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ByteList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(ByteList obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.trigger("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  public void clear() {
    Bindings_CommonJNI.ByteList_clear(swigCPtr, this);
  }

  @SuppressWarnings("unused")
  public ByteList(short[] jarg1) {
    // this() allocates an empty owned native vector. Reserving the array length before the adds
    // sizes capacity up front.
    this();
    this.reserve((int) jarg1.length);
    for (short num : jarg1) {
      this.add((Short) num);
    }
  }

  public ByteList(Iterable<Short> initialElements) {
    this();
    // Each element is unboxed to short, so a null element in the iterable throws
    // NullPointerException at this point.
    for (short value : initialElements) {
      add(value);
    }
  }

  public Short get(int index) {
    return doGet(index);
  }

  /**
   * The Short is unboxed for doSet, so passing null for e throws NullPointerException. The
   * returned value comes from the native set.
   */
  public Short set(int index, Short e) {
    return doSet(index, e);
  }

  public boolean add(Short e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Short e) {
    modCount++;
    doAdd(index, e);
  }

  public Short remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public ByteList() {
    this(Bindings_CommonJNI.new_ByteList__SWIG_0(), true);
  }

  /**
   * Builds a new owned native vector from the other list's address.
   */
  public ByteList(ByteList other) {
    this(Bindings_CommonJNI.new_ByteList__SWIG_1(ByteList.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return Bindings_CommonJNI.ByteList_isEmpty(swigCPtr, this);
  }

  @SuppressWarnings("unused")
  public ByteList(int count, short value) {
    this(Bindings_CommonJNI.new_ByteList__SWIG_2(count, value), true);
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public int capacity() {
    return doCapacity();
  }

  private int doSize() {
    return Bindings_CommonJNI.ByteList_doSize(swigCPtr, this);
  }

  private void doAdd(short e) {
    Bindings_CommonJNI.ByteList_doAdd__SWIG_0(swigCPtr, this, e);
  }

  private void doAdd(int index, short e) {
    Bindings_CommonJNI.ByteList_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  private short doRemove(int index) {
    return Bindings_CommonJNI.ByteList_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_CommonJNI.ByteList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private short doGet(int index) {
    return Bindings_CommonJNI.ByteList_doGet(swigCPtr, this, index);
  }

  private short doSet(int index, short val) {
    return Bindings_CommonJNI.ByteList_doSet(swigCPtr, this, index, val);
  }

  private void doReserve(int n) {
    Bindings_CommonJNI.ByteList_doReserve(swigCPtr, this, n);
  }

  private int doCapacity() {
    return Bindings_CommonJNI.ByteList_doCapacity(swigCPtr, this);
  }

  /**
   * Synchronized, so concurrent delete and finalize calls free an owned native vector at most
   * once. Any list call after this passes address 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CommonJNI.delete_ByteList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

}
