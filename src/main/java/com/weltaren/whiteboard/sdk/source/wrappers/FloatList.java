/*
 * A list of floats held in native memory and reached through Bindings_TrackEditorJNI, presented as
 * a java.util List of Float. The public list methods unbox their arguments and call private do*
 * helpers, which pass primitive floats to native code. AbstractList builds iteration and searching
 * on top of get and size. delete frees only an owned list, and swigRelease gives the pointer away.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class FloatList extends AbstractList<Float>
    implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FloatList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FloatList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(FloatList obj) {
    long ptr = 0;
    if (obj != null) {
      if (obj.swigCMemOwn) {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      } else {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
      }
    }
    return ptr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_TrackEditorJNI.delete_FloatList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Float get(int index) {
    return doGet(index);
  }

  public Float set(int index, Float e) {
    // e is unboxed on the way to doSet, so set(i, null) throws NullPointerException before native
    // code is reached.
    return doSet(index, e);
  }

  public boolean add(Float e) {
    // Increments modCount for AbstractList's iterators, then appends; a null element throws
    // NullPointerException during unboxing, as in set.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Float e) {
    modCount++;
    doAdd(index, e);
  }

  public Float remove(int index) {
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

  public FloatList(float[] initialElements) {
    this();
    // Reserves capacity for initialElements.length entries before appending them in order.
    reserve(initialElements.length);

    for (float element : initialElements) {
      add(element);
    }
  }

  public FloatList(Iterable<Float> initialElements) {
    this();
    // The float loop variable unboxes each Float, so a null element throws NullPointerException
    // after the earlier elements have already been added.
    for (float element : initialElements) {
      add(element);
    }
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public FloatList() {
    this(Bindings_TrackEditorJNI.new_FloatList__SWIG_0(), true);
  }

  public FloatList(FloatList other) {
    this(Bindings_TrackEditorJNI.new_FloatList__SWIG_1(FloatList.getCPtr(other), other), true);
  }

  public FloatList(int count, float value) {
    // Passes count and value to the native constructor; the resulting list is owned.
    this(Bindings_TrackEditorJNI.new_FloatList__SWIG_2(count, value), true);
  }

  private int doSize() {
    return Bindings_TrackEditorJNI.FloatList_doSize(swigCPtr, this);
  }

  private void doAdd(float value) {
    Bindings_TrackEditorJNI.FloatList_doAdd__SWIG_0(swigCPtr, this, value);
  }

  private void doAdd(int index, float value) {
    Bindings_TrackEditorJNI.FloatList_doAdd__SWIG_1(swigCPtr, this, index, value);
  }

  private float doRemove(int index) {
    // Values cross to and from native code as primitive float and are boxed by the public methods'
    // Float return types.
    return Bindings_TrackEditorJNI.FloatList_doRemove(swigCPtr, this, index);
  }

  private float doGet(int index) {
    return Bindings_TrackEditorJNI.FloatList_doGet(swigCPtr, this, index);
  }

  private float doSet(int index, float val) {
    return Bindings_TrackEditorJNI.FloatList_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_TrackEditorJNI.FloatList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doCapacity() {
    return Bindings_TrackEditorJNI.FloatList_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    Bindings_TrackEditorJNI.FloatList_doReserve(swigCPtr, this, n);
  }

  public void clear() {
    Bindings_TrackEditorJNI.FloatList_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    return Bindings_TrackEditorJNI.FloatList_isEmpty(swigCPtr, this);
  }

}
