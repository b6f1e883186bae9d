/*
 * Presents a native vector of Subtrack objects as a java.util.List, forwarding each operation to
 * Bindings_TrackEditorJNI with the list's native pointer. Arguments cross the boundary as their
 * native pointer, and results are wrapped in a new Subtrack on every call, so two get calls for
 * the same index return distinct Java objects. The ownership flag given to each returned wrapper
 * depends on the operation and decides whether that wrapper frees native memory. add, remove and
 * removeRange bump modCount for AbstractList iterators.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * Contiguous growable vector.
 *
 *  A vector is an array-like sequential container that supports insertion and
 *  removal of elements at any position. The storage of the vector is handled
 *  automatically, allowing it to grow as needed to accommodate the inserted
 *  elements.
 */
public class SubrtracksList extends java.util.AbstractList<com.weltaren.whiteboard.sdk.source.wrappers.Subtrack> implements java.util.RandomAccess {
  @Override
  public com.weltaren.whiteboard.sdk.source.wrappers.Subtrack get(int index) {
    return doGet(index);
  }

  @Override
  public com.weltaren.whiteboard.sdk.source.wrappers.Subtrack set(int index, com.weltaren.whiteboard.sdk.source.wrappers.Subtrack e) {
    return doSet(index, e);
  }

  @Override
  public void add(int index, com.weltaren.whiteboard.sdk.source.wrappers.Subtrack e) {
    // Bumped before the native insert so iterators see the structural change.
    modCount++;
    doAdd(index, e);
  }

  public SubrtracksList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SubrtracksList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the pointer without freeing it and leaves the list empty of native state; an unowned
   * list warns and returns 0.
   */
  @SuppressWarnings({"deprecation", "removal"})
  public static long swigRelease(SubrtracksList obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.warn("Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  public void finalize() {
    delete();
  }

  @SuppressWarnings({"deprecation", "removal"})
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_TrackEditorJNI.delete_SubrtracksList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SubrtracksList(java.lang.Iterable<com.weltaren.whiteboard.sdk.source.wrappers.Subtrack> il) {
    // Starts from an empty owned vector and appends each element in iteration order.
    this();
    for (com.weltaren.whiteboard.sdk.source.wrappers.Subtrack e : il)
      add(e);
  }

  @Override
  public boolean add(com.weltaren.whiteboard.sdk.source.wrappers.Subtrack e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public boolean isEmpty() {
    return Bindings_TrackEditorJNI.SubrtracksList_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    Bindings_TrackEditorJNI.SubrtracksList_clear(swigCPtr, this);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public com.weltaren.whiteboard.sdk.source.wrappers.Subtrack remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public SubrtracksList(com.weltaren.whiteboard.sdk.source.wrappers.Subtrack[] initialElements) {
    this();
    // Reserves capacity for the whole array before appending in array order; a null array throws
    // at initialElements.length.
    reserve(initialElements.length);

    for (com.weltaren.whiteboard.sdk.source.wrappers.Subtrack element : initialElements) {
      add(element);
    }
  }

  public SubrtracksList(int n, com.weltaren.whiteboard.sdk.source.wrappers.Subtrack value) {
    // A vector of n elements built from value, which is passed by native pointer, so a null value
    // is sent as 0.
    this(Bindings_TrackEditorJNI.new_SubrtracksList__SWIG_2(n, com.weltaren.whiteboard.sdk.source.wrappers.Subtrack.getCPtr(value), value), true);
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public int capacity() {
    return doCapacity();
  }

  public SubrtracksList() {
    this(Bindings_TrackEditorJNI.new_SubrtracksList__SWIG_0(), true);
  }

  public SubrtracksList(SubrtracksList other) {
    // Copies other's native vector into a new vector owned by this list; a null other is sent as
    // pointer 0.
    this(Bindings_TrackEditorJNI.new_SubrtracksList__SWIG_1(SubrtracksList.getCPtr(other), other), true);
  }

  private void doAdd(com.weltaren.whiteboard.sdk.source.wrappers.Subtrack e) {
    // Sends e's native pointer alongside e; a null e is sent as pointer 0.
    Bindings_TrackEditorJNI.SubrtracksList_doAdd__SWIG_0(swigCPtr, this, com.weltaren.whiteboard.sdk.source.wrappers.Subtrack.getCPtr(e), e);
  }

  private int doSize() {
    return Bindings_TrackEditorJNI.SubrtracksList_doSize(swigCPtr, this);
  }

  private int doCapacity() {
    return Bindings_TrackEditorJNI.SubrtracksList_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    Bindings_TrackEditorJNI.SubrtracksList_doReserve(swigCPtr, this, n);
  }

  private com.weltaren.whiteboard.sdk.source.wrappers.Subtrack doRemove(int index) {
    // Wrapped with ownership true, so the removed Subtrack frees its native object when deleted or
    // finalized.
    return new Subtrack(Bindings_TrackEditorJNI.SubrtracksList_doRemove(swigCPtr, this, index), true);
  }

  private com.weltaren.whiteboard.sdk.source.wrappers.Subtrack doGet(int index) {
    // Wrapped with ownership false, so this Subtrack's delete leaves the native object alone and
    // only zeroes its own pointer.
    return new Subtrack(Bindings_TrackEditorJNI.SubrtracksList_doGet(swigCPtr, this, index), false);
  }

  private com.weltaren.whiteboard.sdk.source.wrappers.Subtrack doSet(int index, com.weltaren.whiteboard.sdk.source.wrappers.Subtrack val) {
    // Returns the element that was replaced, as an owning wrapper; the new value goes in by native
    // pointer.
    return new Subtrack(Bindings_TrackEditorJNI.SubrtracksList_doSet(swigCPtr, this, index, com.weltaren.whiteboard.sdk.source.wrappers.Subtrack.getCPtr(val), val), true);
  }

  private void doAdd(int index, com.weltaren.whiteboard.sdk.source.wrappers.Subtrack e) {
    // Index form of add; a null e is sent as pointer 0.
    Bindings_TrackEditorJNI.SubrtracksList_doAdd__SWIG_1(swigCPtr, this, index, com.weltaren.whiteboard.sdk.source.wrappers.Subtrack.getCPtr(e), e);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_TrackEditorJNI.SubrtracksList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * When true, delete frees the native vector; delete and swigRelease clear it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

}
