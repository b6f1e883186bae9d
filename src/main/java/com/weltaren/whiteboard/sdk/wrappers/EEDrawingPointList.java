/*
 * Presents a native list of drawing points as a Java List. Every read and write goes through
 * DrawingModuleJNI to the native list behind cPtr, so no elements are stored in Java. The
 * AbstractList overrides forward to the final helper methods, and the structural changes bump
 * modCount for AbstractList's iterators. memOwn decides whether release deletes the native list,
 * and finalize calls release when the wrapper is collected.
 */
package com.weltaren.whiteboard.sdk.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EEDrawingPointList extends AbstractList<EEDrawingPoint> implements RandomAccess {
  public transient long cPtr;
  public transient boolean memOwn;

  public EEDrawingPointList(long cPtr, boolean cMemoryOwn) {
    memOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  public EEDrawingPointList() {
    this(DrawingModuleJNI.new_EEDrawingPointList(), true);
  }

  /**
   * Starts from an owned empty native list and appends each element, in iteration order, through
   * add.
   */
  public EEDrawingPointList(Iterable<EEDrawingPoint> initialElements) {
    this();
    for (EEDrawingPoint element : initialElements) {
      add(element);
    }
  }

  public static long getCPtr(EEDrawingPointList obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void release() {
    if (cPtr != 0) {
      if (memOwn) {
        // The flag is cleared before the delete and cPtr is zeroed after it, so a repeated
        // release, such as the one from finalize, finds cPtr zero and does nothing.
        memOwn = false;
        DrawingModuleJNI.delete_EEDrawingPointList(cPtr);
      }
      cPtr = 0;
    }
  }

  public void finalize() {
    release();
  }


  @Override public EEDrawingPoint get(int index) {
    return getPoint(index);
  }


  @Override public EEDrawingPoint set(int index, EEDrawingPoint value) {
    return setPoint(index, value);
  }


  @Override public boolean isEmpty() {
    return DrawingModuleJNI.EEDrawingPointList_isEmpty(cPtr, this);
  }


  @Override public void add(int index, EEDrawingPoint value) {
    ++modCount;
    insertPoint(index, value);
  }


  @Override public boolean add(EEDrawingPoint value) {
    ++modCount;
    addPoint(value);
    return true;
  }


  @Override public EEDrawingPoint remove(int index) {
    ++modCount;
    return removePoint(index);
  }


  @Override public void clear() {
    DrawingModuleJNI.EEDrawingPointList_clear(cPtr, this);
  }


  @Override public int size() {
    return getCount();
  }


  @Override public void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    removePointRange(fromIndex, toIndex);
  }


  public final void insertPoint(int index, EEDrawingPoint value) {
    // Passing this along with the handle keeps the wrapper reachable, so it cannot be finalized
    // while the native call runs.
    DrawingModuleJNI.EEDrawingPointList_doAdd__SWIG_1(cPtr, this, index, EEDrawingPoint.getCPtr(value), value);
  }


  public final void addPoint(EEDrawingPoint value) {
    DrawingModuleJNI.EEDrawingPointList_doAdd__SWIG_0(cPtr, this, EEDrawingPoint.getCPtr(value), value);
  }


  public final EEDrawingPoint getPoint(int index) {
    // The point is wrapped as not owned, so releasing it frees no native memory; setPoint and
    // removePoint wrap their results as owned instead.
    return new EEDrawingPoint(DrawingModuleJNI.EEDrawingPointList_doGet(cPtr, this, index), false);
  }


  public final EEDrawingPoint setPoint(int index, EEDrawingPoint value) {
    return new EEDrawingPoint(DrawingModuleJNI.EEDrawingPointList_doSet(cPtr, this, index, EEDrawingPoint.getCPtr(value), value), true);
  }


  public final void removePointRange(int fromIndex, int toIndex) {
    DrawingModuleJNI.EEDrawingPointList_doRemoveRange(cPtr, this, fromIndex, toIndex);
  }


  public final EEDrawingPoint removePoint(int index) {
    return new EEDrawingPoint(DrawingModuleJNI.EEDrawingPointList_doRemove(cPtr, this, index), true);
  }


  public final int getCount() {
    return DrawingModuleJNI.EEDrawingPointList_doSize(cPtr, this);
  }

}
