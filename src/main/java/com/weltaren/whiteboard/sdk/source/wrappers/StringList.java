/*
 * Presents a native string vector as a java.util.List. Each List method forwards to a private do*
 * helper or straight to Bindings_CommonJNI with the pointer in swigCPtr, so reads and writes go to
 * native storage and nothing is cached in Java. add, remove and removeRange bump modCount so
 * AbstractList iterators can detect changes made during iteration. delete frees the vector at most
 * once, and only when this list owns it.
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
public class StringList extends java.util.AbstractList<String> implements java.util.RandomAccess {
  @Override
  public String get(int index) {
    return doGet(index);
  }

  private void doAdd(int index, String e) {
    Bindings_CommonJNI.StringList_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  @Override
  public String set(int index, String e) {
    return doSet(index, e);
  }

  @Override
  public void add(int index, String e) {
    // Bumped before the native insert so iterators see the structural change.
    modCount++;
    doAdd(index, e);
  }

  public StringList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  public static long swigRelease(StringList obj) {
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
        Bindings_CommonJNI.delete_StringList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Starts from an empty owned vector and appends each element in iteration order.
   */
  public StringList(java.lang.Iterable<String> il) {
    this();
    for (String e : il)
      add(e);
  }

  @Override
  public boolean add(String e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public boolean isEmpty() {
    // Asks native code directly instead of comparing size() with 0.
    return Bindings_CommonJNI.StringList_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    Bindings_CommonJNI.StringList_clear(swigCPtr, this);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public String remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public StringList(String[] initialElements) {
    this();
    // Reserves capacity for the whole array, then appends the elements in array order. A null
    // array throws at initialElements.length, after the empty vector already exists.
    reserve(initialElements.length);

    for (String element : initialElements) {
      add(element);
    }
  }

  public StringList(int n, String value) {
    // A native vector of n copies of value: for example (3, "a") gives a list of size 3 whose
    // elements are all "a".
    this(Bindings_CommonJNI.new_StringList__SWIG_2(n, value), true);
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public int capacity() {
    return doCapacity();
  }

  public StringList() {
    this(Bindings_CommonJNI.new_StringList__SWIG_0(), true);
  }

  public StringList(StringList other) {
    // Copies other's native vector into a new vector owned by this list; a null other is passed as
    // pointer 0.
    this(Bindings_CommonJNI.new_StringList__SWIG_1(StringList.getCPtr(other), other), true);
  }

  private void doAdd(String e) {
    Bindings_CommonJNI.StringList_doAdd__SWIG_0(swigCPtr, this, e);
  }

  private int doSize() {
    return Bindings_CommonJNI.StringList_doSize(swigCPtr, this);
  }

  private int doCapacity() {
    return Bindings_CommonJNI.StringList_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    Bindings_CommonJNI.StringList_doReserve(swigCPtr, this, n);
  }

  private String doRemove(int index) {
    return Bindings_CommonJNI.StringList_doRemove(swigCPtr, this, index);
  }

  private String doGet(int index) {
    return Bindings_CommonJNI.StringList_doGet(swigCPtr, this, index);
  }

  private String doSet(int index, String val) {
    return Bindings_CommonJNI.StringList_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_CommonJNI.StringList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * When true, delete frees the native vector; delete and swigRelease clear it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

}
