/*
 * Presents a native vector of rate markers as a java.util List. AbstractList builds iteration,
 * equality and bulk operations on top of the get, set, size, add and remove overrides. Each
 * override forwards to a private do method that calls the track editor bindings. add, remove and
 * removeRange increase modCount, so AbstractList iterators opened before the change detect it.
 * RandomAccess tells library algorithms that indexed access is cheap.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class RateMarkerList extends AbstractList<RateMarker> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RateMarkerList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RateMarkerList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(RateMarkerList obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.raise("Cannot release ownership as memory is not owned");
        return 0;
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_TrackEditorJNI.delete_RateMarkerList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public RateMarker set(int index, RateMarker e) {
    // set replaces an element without changing the size, so it leaves modCount alone. The replaced
    // marker comes back as an owned wrapper from doSet.
    return doSet(index, e);
  }

  @Override
  public RateMarker get(int index) {
    // The marker is wrapped without ownership, so deleting or finalizing it never frees the native
    // element.
    return doGet(index);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public boolean add(RateMarker e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, RateMarker e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public RateMarker remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public RateMarkerList(RateMarker[] initialElements) {
    this();
    // The array length is known in advance, so capacity is reserved before the adds. The Iterable
    // constructor below has no size and skips this step.
    reserve(initialElements.length);

    for (RateMarker e : initialElements) {
      add(e);
    }
  }

  public RateMarkerList(Iterable<RateMarker> initialElements) {
    this();
    for (RateMarker e : initialElements) {
      add(e);
    }
  }

  @Override
  public void clear() {
    Bindings_TrackEditorJNI.RateMarkerList_clear(swigCPtr, this);
  }

  public RateMarkerList() {
    // Each constructor here creates a new native list and marks it owned, so delete or finalize
    // frees it. The copy constructor passes other's pointer (0 for null). The fill constructor
    // passes count and value's pointer.
    this(Bindings_TrackEditorJNI.new_RateMarkerList__SWIG_0(), true);
  }

  public RateMarkerList(RateMarkerList other) {
    this(Bindings_TrackEditorJNI.new_RateMarkerList__SWIG_1(RateMarkerList.getCPtr(other), other), true);
  }

  public RateMarkerList(int count, RateMarker value) {
    this(Bindings_TrackEditorJNI.new_RateMarkerList__SWIG_2(count, RateMarker.getCPtr(value), value), true);
  }

  @Override
  public boolean isEmpty() {
    return Bindings_TrackEditorJNI.RateMarkerList_isEmpty(swigCPtr, this);
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  private void doAdd(RateMarker e) {
    Bindings_TrackEditorJNI.RateMarkerList_doAdd__SWIG_0(swigCPtr, this, RateMarker.getCPtr(e), e);
  }

  private void doAdd(int index, RateMarker e) {
    Bindings_TrackEditorJNI.RateMarkerList_doAdd__SWIG_1(swigCPtr, this, index, RateMarker.getCPtr(e), e);
  }

  private int doCapacity() {
    return Bindings_TrackEditorJNI.RateMarkerList_doCapacity(swigCPtr, this);
  }

  private RateMarker doGet(int index) {
    return new RateMarker(Bindings_TrackEditorJNI.RateMarkerList_doGet(swigCPtr, this, index), false);
  }

  private RateMarker doRemove(int index) {
    // The removed marker is wrapped as owned, so unlike the view from doGet, its wrapper frees the
    // native marker.
    return new RateMarker(Bindings_TrackEditorJNI.RateMarkerList_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_TrackEditorJNI.RateMarkerList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private void doReserve(int n) {
    Bindings_TrackEditorJNI.RateMarkerList_doReserve(swigCPtr, this, n);
  }

  private RateMarker doSet(int index, RateMarker e) {
    return new RateMarker(Bindings_TrackEditorJNI.RateMarkerList_doSet(swigCPtr, this, index, RateMarker.getCPtr(e), e), true);
  }

  private int doSize() {
    return Bindings_TrackEditorJNI.RateMarkerList_doSize(swigCPtr, this);
  }

}
