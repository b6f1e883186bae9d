package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

/**
 * <summary>
 * Represents a list of metadata.
 * </summary>
 */
public class ObjectMetadataList extends AbstractList<ObjectMetadata> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ObjectMetadataList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * <summary>
   * Internal.
   * </summary>
   */
  public static long getCPtr(ObjectMetadataList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  public static long swigRelease(ObjectMetadataList obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
        return ptr;
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ProjectEditorJNI.delete_ObjectMetadataList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  @SuppressWarnings("unused")
  private int doSize() {
    return Bindings_ProjectEditorJNI.ObjectMetadataList_doSize(swigCPtr, this);
  }

  private void doAdd(ObjectMetadata x) {
    Bindings_ProjectEditorJNI.ObjectMetadataList_doAdd__SWIG_0(swigCPtr, this, ObjectMetadata.getCPtr(x), x);
  }

  @SuppressWarnings("unused")
  private void doAdd(int index, ObjectMetadata x) {
    Bindings_ProjectEditorJNI.ObjectMetadataList_doAdd__SWIG_1(swigCPtr, this, index, ObjectMetadata.getCPtr(x), x);
  }

  @SuppressWarnings("unused")
  private ObjectMetadata doRemove(int index) {
    // The removed element comes back as an owning wrapper and is freed when that wrapper is
    // deleted or finalized.
    return new ObjectMetadata(Bindings_ProjectEditorJNI.ObjectMetadataList_doRemove(swigCPtr, this, index), true);
  }

  @SuppressWarnings("unused")
  private ObjectMetadata doGet(int index) {
    // A non-owning wrapper: deleting it never frees the element, which stays the list's
    // responsibility.
    return new ObjectMetadata(Bindings_ProjectEditorJNI.ObjectMetadataList_doGet(swigCPtr, this, index), false);
  }

  @SuppressWarnings("unused")
  private ObjectMetadata doSet(int index, ObjectMetadata val) {
    // The replaced element comes back as an owning wrapper, like doRemove.
    return new ObjectMetadata(Bindings_ProjectEditorJNI.ObjectMetadataList_doSet(swigCPtr, this, index, ObjectMetadata.getCPtr(val), val), true);
  }

  public ObjectMetadataList() {
    this(Bindings_ProjectEditorJNI.new_ObjectMetadataList__SWIG_0(), true);
  }

  public ObjectMetadataList(ObjectMetadataList other) {
    this(Bindings_ProjectEditorJNI.new_ObjectMetadataList__SWIG_1(ObjectMetadataList.getCPtr(other), other), true);
  }

  @SuppressWarnings("unused")
  private int doCapacity() {
    return Bindings_ProjectEditorJNI.ObjectMetadataList_doCapacity(swigCPtr, this);
  }

  @SuppressWarnings("unused")
  private void doReserve(int n) {
    Bindings_ProjectEditorJNI.ObjectMetadataList_doReserve(swigCPtr, this, n);
  }

  public void clear() {
    Bindings_ProjectEditorJNI.ObjectMetadataList_clear(swigCPtr, this);
  }

  /**
   * Indices are passed straight to native code with no range check here.
   */
  public ObjectMetadata get(int i) {
    return doGet(i);
  }

  public ObjectMetadata set(int i, ObjectMetadata val) {
    return doSet(i, val);
  }

  public boolean add(ObjectMetadata val) {
    // Adds, removes and range removals bump modCount so AbstractList iterators detect structural
    // changes. set keeps the size and does not bump it.
    modCount++;
    doAdd(val);
    return true;
  }

  public ObjectMetadata remove(int i) {
    modCount++;
    return doRemove(i);
  }

  public void add(int index, ObjectMetadata val) {
    modCount++;
    doAdd(index, val);
  }

  public ObjectMetadataList (int n, ObjectMetadata value) {
    this(Bindings_ProjectEditorJNI.new_ObjectMetadataList__SWIG_2(n, ObjectMetadata.getCPtr(value), value), true);
  }

  /**
   * Overrides AbstractList's element-by-element removal with one native call over the half-open
   * range [fromIndex, toIndex).
   */
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public ObjectMetadataList (ObjectMetadata[] other) {
    this();
    // Reserves the array length once before the appends; an empty array reserves 0 and adds
    // nothing.
    reserve(other.length);
    for (ObjectMetadata value : other) add(value);
  }

  public ObjectMetadataList(Iterable<ObjectMetadata> other) {
    this();
    // An Iterable has no known size, so nothing is reserved and each element is appended in turn.
    for (ObjectMetadata value : other) add(value);
  }

    /**
    * Remove elements of the list in the range {@code [first, last)}
    * @param first The index of the first element to remove from this container.
    * @param past_last One past the index of the last element to remove from this container.
    */
  private void doRemoveRange(final int first, final int past_last) {
    Bindings_ProjectEditorJNI.ObjectMetadataList_doRemoveRange(swigCPtr, this, first, past_last);
  }

  /**
    * Request that this container allocate enough space for the given number of elements.
    * @param n The minimum number of elements this container will have enough space to hold.
    */
  public void reserve(final int n) {
    doReserve(n);
  }

  /**
    * Query the number of elements in this list.
    */
  @Override
  public int size() {
    return doSize();
  }

  /**
    * Query the currently allocated element capacity of this list.
    */
  public int capacity() {
    return doCapacity();
  }

  /**
    * Check if this list is currently empty.
    */
  @Override
  public boolean isEmpty() {
    // Asks native code directly instead of comparing size() with 0.
    return Bindings_ProjectEditorJNI.ObjectMetadataList_isEmpty(swigCPtr, this);
  }
}
