/*
 * java.util.List view over a native list of lines. AbstractList's reads and writes route through
 * the do* methods to DrawingModuleJNI, and each read builds a new owning EEDrawingLine wrapper.
 * Structural changes (add, insert, remove, removeRange) bump modCount so that AbstractList
 * iterators detect them; set and clear leave it unchanged.
 */
package com.weltaren.whiteboard.sdk.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EEDrawingLineList extends AbstractList<EEDrawingLine>
                               implements RandomAccess {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public EEDrawingLineList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Owns the new native list; delete or finalize frees it.
   */
  public EEDrawingLineList() {
    this(DrawingModuleJNI.new_EEDrawingLineList(), true);
  }

  /**
   * Adds each element through add, so an Iterable of three lines raises modCount by three.
   */
  public EEDrawingLineList(Iterable<EEDrawingLine> initialElements) {
    this();
    for (EEDrawingLine element : initialElements) {
      add(element);
    }
  }

  public static long getCPtr(EEDrawingLineList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DrawingModuleJNI.delete_EEDrawingLineList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isEmpty() {
    return DrawingModuleJNI.EEDrawingLineList_isEmpty(swigCPtr, this);
  }

  public final int doSize() {
    return DrawingModuleJNI.EEDrawingLineList_doSize(swigCPtr, this);
  }

  public final void doAdd(EEDrawingLine value) {
    DrawingModuleJNI.EEDrawingLineList_doAdd__SWIG_0(swigCPtr, this, EEDrawingLine.getCPtr(value), value);
  }

  public final void doInsert(int index, EEDrawingLine value) {
    DrawingModuleJNI.EEDrawingLineList_doAdd__SWIG_1(swigCPtr, this, index, EEDrawingLine.getCPtr(value), value);
  }

  /**
   * A new wrapper on each call, owning the line; 0 gives null.
   */
  public final EEDrawingLine doGet(int index) {
    long cPtr = DrawingModuleJNI.EEDrawingLineList_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new EEDrawingLine(cPtr, true);
  }

  public final EEDrawingLine doSet(int index, EEDrawingLine value) {
    long cPtr = DrawingModuleJNI.EEDrawingLineList_doSet(swigCPtr, this, index, EEDrawingLine.getCPtr(value), value);
    return (cPtr == 0) ? null : new EEDrawingLine(cPtr, true);
  }

  public final EEDrawingLine doRemove(int index) {
    long cPtr = DrawingModuleJNI.EEDrawingLineList_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new EEDrawingLine(cPtr, true);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
    DrawingModuleJNI.EEDrawingLineList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public void clear() {
    DrawingModuleJNI.EEDrawingLineList_clear(swigCPtr, this);
  }

  /**
   * The native size is an int.
   */
  @SuppressWarnings("unchecked")
  public int size() {
    return doSize();
  }

  /**
   * Always returns true, as the Collection contract allows for a list that accepts every element.
   */
  @SuppressWarnings("unchecked")
  public boolean add(EEDrawingLine value) {
    ++modCount;
    doAdd(value);
    return true;
  }

  @SuppressWarnings("unchecked")
  public void add(int index, EEDrawingLine value) {
    ++modCount;
    doInsert(index, value);
  }

  @SuppressWarnings("unchecked")
  public EEDrawingLine get(int index) {
    return doGet(index);
  }

  @SuppressWarnings("unchecked")
  public EEDrawingLine set(int index, EEDrawingLine value) {
    return doSet(index, value);
  }

  @SuppressWarnings("unchecked")
  public EEDrawingLine remove(int index) {
    ++modCount;
    return doRemove(index);
  }

  /**
   * AbstractList calls this from subList(from, to).clear(), with the half-open range shifted by
   * the sublist's offset.
   */
  public void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }

}
