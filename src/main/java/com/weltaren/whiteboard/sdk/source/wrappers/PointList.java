/*
 * Presents a native sequence of Point values as a java.util List. Every read and write goes
 * through a private do* method to Bindings_DrawRecognitionJNI on swigCPtr, and delete frees only a
 * list this wrapper owns. Constructors either wrap an existing pointer or create a new owned
 * native list; the array and Iterable forms then append elements one at a time. Structural changes
 * bump AbstractList's modCount so its iterators can detect modification during iteration.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class PointList extends AbstractList<Point> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public PointList(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(PointList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The ownership flag is cleared before delete, so the native list is not freed and its address
   * is returned to the caller.
   */
  public static long swigRelease(PointList obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
      else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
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
        Bindings_DrawRecognitionJNI.delete_PointList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public  PointList(Point[] elements) {
    // Starts from a new, empty, owned native list. Reserving elements.length first lets the adds
    // below fill it without regrowing; for example, three points give reserve(3) followed by three
    // appends.
    this();
    reserve(elements.length);
    for(Point e: elements) {
        add(e);
    }
  }

  public  PointList(Iterable<Point> elements) {
    // No reserve here, because an Iterable's size is not known up front.
    this();
    for(Point e: elements) {
        add(e);
    }
  }

  private void doAdd(Point x) {
    Bindings_DrawRecognitionJNI.PointList_doAdd__SWIG_0(swigCPtr, this, Point.getCPtr(x), x);
  }

  private void doAdd(int index, Point x) {
    Bindings_DrawRecognitionJNI.PointList_doAdd__SWIG_1(swigCPtr, this, index, Point.getCPtr(x), x);
  }

  private int doCapacity() {
    return Bindings_DrawRecognitionJNI.PointList_doCapacity(swigCPtr, this);
  }

  private Point doGet(int index) {
    // Passing false makes the returned Point non-owning, unlike doRemove and doSet, which pass
    // true and so own what the native call returns.
    return new Point(Bindings_DrawRecognitionJNI.PointList_doGet(swigCPtr, this, index), false);
  }

  private Point doRemove(int index) {
    return new Point(Bindings_DrawRecognitionJNI.PointList_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_DrawRecognitionJNI.PointList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private void doReserve(int n) {
    Bindings_DrawRecognitionJNI.PointList_doReserve(swigCPtr, this, n);
  }

  private Point doSet(int index, Point x) {
    return new Point(Bindings_DrawRecognitionJNI.PointList_doSet(swigCPtr, this, index, Point.getCPtr(x), x), true);
  }

  private int doSize() {
    return Bindings_DrawRecognitionJNI.PointList_doSize(swigCPtr, this);
  }

  public  PointList() {
    this(Bindings_DrawRecognitionJNI.new_PointList__SWIG_0(), true);
  }

  public  PointList(PointList other) {
    this(Bindings_DrawRecognitionJNI.new_PointList__SWIG_1(PointList.getCPtr(other), other), true);
  }

  public  PointList(int count, Point value) {
    this(Bindings_DrawRecognitionJNI.new_PointList__SWIG_2(count, Point.getCPtr(value), value), true);
  }

  @Override
  public Point get(int index) {
    return doGet(index);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public boolean add(Point e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Point e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public Point remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  /**
   * No modCount increment here: replacing an element keeps the size, so AbstractList iterators do
   * not treat it as a structural change.
   */
  @Override
  public Point set(int index, Point e) {
    return doSet(index, e);
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  @Override
  public boolean isEmpty() {
    return Bindings_DrawRecognitionJNI.PointList_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    Bindings_DrawRecognitionJNI.PointList_clear(swigCPtr, this);
  }

}
