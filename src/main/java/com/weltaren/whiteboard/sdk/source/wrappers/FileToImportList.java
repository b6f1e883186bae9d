/*
 * Presents a native list of import records as a java.util List. get, set, add, remove and size go
 * through private do* helpers to Bindings_ImportJNI, and AbstractList builds iteration, indexOf,
 * equals and similar methods on top of them. Ownership of the native list uses the same owned-flag
 * scheme as the element wrappers: delete frees only an owned list, and swigRelease passes the
 * pointer on.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class FileToImportList extends AbstractList<FileToImport>
    implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FileToImportList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileToImportList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(FileToImportList obj) {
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
        Bindings_ImportJNI.delete_FileToImportList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FileToImport get(int index) {
    return doGet(index);
  }

  /**
   * Replacing an element is not a structural change, so modCount is not incremented.
   */
  public FileToImport set(int index, FileToImport e) {
    return doSet(index, e);
  }

  /**
   * modCount is raised before each structural change so that iterators from AbstractList can
   * detect the list changing under them. The method always returns true.
   */
  public boolean add(FileToImport e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, FileToImport e) {
    modCount++;
    doAdd(index, e);
  }

  public FileToImport remove(int index) {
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

  /**
   * Reserves room for every array element first, then appends them in array order; the Iterable
   * constructor below has no count available and skips this step.
   */
  public FileToImportList(FileToImport[] initialElements) {
    this();
    reserve(initialElements.length);

    for (FileToImport element : initialElements) {
      add(element);
    }
  }

  public FileToImportList(Iterable<FileToImport> initialElements) {
    this();
    for (FileToImport element : initialElements) {
      add(element);
    }
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public FileToImportList() {
    this(Bindings_ImportJNI.new_FileToImportList__SWIG_0(), true);
  }

  public FileToImportList(FileToImportList other) {
    this(Bindings_ImportJNI.new_FileToImportList__SWIG_1(FileToImportList.getCPtr(other), other), true);
  }

  public FileToImportList(int count, FileToImport value) {
    // Passes count and value's pointer (0 for null) to the native constructor; the new list is
    // owned.
    this(Bindings_ImportJNI.new_FileToImportList__SWIG_2(count, FileToImport.getCPtr(value), value), true);
  }

  private int doSize() {
    return Bindings_ImportJNI.FileToImportList_doSize(swigCPtr, this);
  }

  private void doAdd(FileToImport value) {
    Bindings_ImportJNI.FileToImportList_doAdd__SWIG_0(swigCPtr, this, FileToImport.getCPtr(value), value);
  }

  private void doAdd(int index, FileToImport value) {
    Bindings_ImportJNI.FileToImportList_doAdd__SWIG_1(swigCPtr, this, index, FileToImport.getCPtr(value), value);
  }

  private FileToImport doRemove(int index) {
    // The removed element is returned in a wrapper whose ownership flag is true.
    return new FileToImport(Bindings_ImportJNI.FileToImportList_doRemove(swigCPtr, this, index), true);
  }

  private FileToImport doGet(int index) {
    // The element wrapper gets false as its ownership flag, so deleting it only zeroes its pointer
    // and never frees native memory.
    return new FileToImport(Bindings_ImportJNI.FileToImportList_doGet(swigCPtr, this, index), false);
  }

  private FileToImport doSet(int index, FileToImport val) {
    // Wraps whatever pointer the native set returns, with true as the ownership flag.
    return new FileToImport(Bindings_ImportJNI.FileToImportList_doSet(swigCPtr, this, index, FileToImport.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_ImportJNI.FileToImportList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doCapacity() {
    return Bindings_ImportJNI.FileToImportList_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    Bindings_ImportJNI.FileToImportList_doReserve(swigCPtr, this, n);
  }

  public void clear() {
    Bindings_ImportJNI.FileToImportList_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    return Bindings_ImportJNI.FileToImportList_isEmpty(swigCPtr, this);
  }

}
