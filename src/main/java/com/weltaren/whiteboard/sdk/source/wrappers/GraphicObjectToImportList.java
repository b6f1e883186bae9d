/*
 * Presents a native sequence of graphic-import records as a java.util.List by implementing the
 * AbstractList hooks with calls into Bindings_ImportJNI. Public list methods delegate to private
 * do* helpers, which pass the list pointer plus an index or an element pointer. Elements read with
 * get are non-owning views, while remove and set hand back owning wrappers. Ownership and teardown
 * follow the same pointer-and-flag scheme as the element wrapper.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * RandomAccess tells generic algorithms to use index-based get rather than iterators.
 */
public class GraphicObjectToImportList extends java.util.AbstractList<com.weltaren.whiteboard.sdk.source.wrappers.GraphicObjectToImport> implements java.util.RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GraphicObjectToImportList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GraphicObjectToImportList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(GraphicObjectToImportList obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail(
            "Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ImportJNI.delete_GraphicObjectToImportList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public GraphicObjectToImportList() {
    this(Bindings_ImportJNI.new_GraphicObjectToImportList__SWIG_0(), true);
  }

  public GraphicObjectToImportList(GraphicObjectToImportList other) {
    this(Bindings_ImportJNI.new_GraphicObjectToImportList__SWIG_1(GraphicObjectToImportList.getCPtr(other), other), true);
  }

  public GraphicObjectToImportList(int count, GraphicObjectToImport value) {
    // Passes count together with value's pointer; a null value is sent as 0.
    this(Bindings_ImportJNI.new_GraphicObjectToImportList__SWIG_2(count, GraphicObjectToImport.getCPtr(value), value), true);
  }

  public GraphicObjectToImportList(Iterable<GraphicObjectToImport> list) {
    // Starts from an empty native list and appends each item in iteration order, so an empty
    // iterable leaves the list empty.
    this();
    for (GraphicObjectToImport item : list) {
      add(item);
    }
  }

  public GraphicObjectToImportList(GraphicObjectToImport[] array) {
    this();
    // Reserving the full length first lets the appends that follow avoid repeated growth. For
    // example, 10 items reserve capacity 10 before the first add.
    reserve(array.length);
    for (GraphicObjectToImport item : array) {
      add(item);
    }
  }

  public boolean add(GraphicObjectToImport item) {
    // modCount is bumped before the structural change, so any AbstractList iterator that is
    // already open fails fast.
    modCount++;
    doAdd(item);
    return true;
  }

  public GraphicObjectToImport get(int index) {
    return doGet(index);
  }

  public GraphicObjectToImport set(int index, GraphicObjectToImport item) {
    // Replacing an element is not structural, so modCount is left unchanged.
    return doSet(index, item);
  }

  public void add(int index, GraphicObjectToImport item) {
    modCount++;
    doAdd(index, item);
  }

  public GraphicObjectToImport remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    // Under the AbstractList contract, fromIndex is inclusive and toIndex exclusive, so (1, 3) on
    // five items removes indices 1 and 2.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public void clear() {
    Bindings_ImportJNI.GraphicObjectToImportList_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    return Bindings_ImportJNI.GraphicObjectToImportList_isEmpty(swigCPtr, this);
  }

  public void reserve(int minimumCapacity) {
    doReserve(minimumCapacity);
  }

  public int capacity() {
    return doCapacity();
  }

  private void doAdd(GraphicObjectToImport element) {
    Bindings_ImportJNI.GraphicObjectToImportList_doAdd__SWIG_0(swigCPtr, this, GraphicObjectToImport.getCPtr(element), element);
  }

  private void doAdd(int index, GraphicObjectToImport element) {
    Bindings_ImportJNI.GraphicObjectToImportList_doAdd__SWIG_1(swigCPtr, this, index, GraphicObjectToImport.getCPtr(element), element);
  }

  private int doCapacity() {
    return Bindings_ImportJNI.GraphicObjectToImportList_doCapacity(swigCPtr, this);
  }

  private GraphicObjectToImport doGet(int index) {
    // Flag false means the wrapper does not own the element, so deleting or finalizing it frees
    // nothing.
    return new GraphicObjectToImport(Bindings_ImportJNI.GraphicObjectToImportList_doGet(swigCPtr, this, index), false);
  }

  private GraphicObjectToImport doRemove(int index) {
    // Flag true means the returned wrapper owns the removed element and frees it when deleted.
    return new GraphicObjectToImport(Bindings_ImportJNI.GraphicObjectToImportList_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_ImportJNI.GraphicObjectToImportList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private void doReserve(int newCapacity) {
    Bindings_ImportJNI.GraphicObjectToImportList_doReserve(swigCPtr, this, newCapacity);
  }

  private GraphicObjectToImport doSet(int index, GraphicObjectToImport val) {
    // As with remove, the returned previous element is owned by the wrapper handed back to the
    // caller.
    return new GraphicObjectToImport(Bindings_ImportJNI.GraphicObjectToImportList_doSet(swigCPtr, this, index, GraphicObjectToImport.getCPtr(val), val), true);
  }

  private int doSize() {
    return Bindings_ImportJNI.GraphicObjectToImportList_doSize(swigCPtr, this);
  }

}
