/*
 * Presents a native list of slides as a java.util List. AbstractList supplies iteration, search
 * and equality on top of the overridden get, set, add, remove, removeRange and size, each of which
 * forwards to a private do-method that calls the native list. RandomAccess marks indexed get as
 * cheap, so generic algorithms loop by index. Its own constructors make it own the native list,
 * which it frees on delete or finalization.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class SlideList extends AbstractList<Slide> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SlideList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SlideList cwrapper) {
    if (cwrapper == null) {
      return 0L;
    }
    return cwrapper.swigCPtr;
  }

  public static long swigRelease(SlideList cwrapper) {
    if (cwrapper != null) {
      if (cwrapper.swigCMemOwn) {
        long cPtr = cwrapper.swigCPtr;
        cwrapper.swigCMemOwn = false;
        cwrapper.delete();
        return cPtr;
      } else {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }
    }
    return 0;
  }

  @Override
  public void finalize() {
    this.delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_SlidesJNI.delete_SlideList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(Slide x) {
    Bindings_SlidesJNI.SlideList_doAdd__SWIG_0(swigCPtr, this, Slide.getCPtr(x), x);
  }

  private void doAdd(int index, Slide x) {
    Bindings_SlidesJNI.SlideList_doAdd__SWIG_1(swigCPtr, this, index, Slide.getCPtr(x), x);
  }

  private int doCapacity() {
    return Bindings_SlidesJNI.SlideList_doCapacity(swigCPtr, this);
  }

  private Slide doGet(int index) {
    // Element wrappers made here do not own their native slide, so deleting one frees nothing.
    return new Slide(Bindings_SlidesJNI.SlideList_doGet(swigCPtr, this, index), false);
  }

  private Slide doRemove(int index) {
    // The removed element comes back as an owning wrapper, which frees its native object when it
    // is deleted.
    return new Slide(Bindings_SlidesJNI.SlideList_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_SlidesJNI.SlideList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private void doReserve(int n) {
    Bindings_SlidesJNI.SlideList_doReserve(swigCPtr, this, n);
  }

  private Slide doSet(int index, Slide val) {
    // Returns the previous element as an owning wrapper, just as remove does.
    return new Slide(Bindings_SlidesJNI.SlideList_doSet(swigCPtr, this, index, Slide.getCPtr(val), val), true);
  }

  private int doSize() {
    return Bindings_SlidesJNI.SlideList_doSize(swigCPtr, this);
  }

  public SlideList() {
    this(Bindings_SlidesJNI.new_SlideList__SWIG_0(), true);
  }

  public SlideList(SlideList other) {
    this(Bindings_SlidesJNI.new_SlideList__SWIG_1(SlideList.getCPtr(other), other), true);
  }

  public SlideList(Slide[] initialElements) {
    this();
    // The array length is known up front, so it is passed to reserve before the elements are added
    // one by one.
    reserve(initialElements.length);

    for (Slide element : initialElements) {
      add(element);
    }
  }

  public SlideList(Iterable<Slide> initialElements) {
    this();
    // An Iterable has no size up front, so no reserve is made here.
    for (Slide element : initialElements) {
      add(element);
    }
  }

  public SlideList(int count, Slide value) {
    this(Bindings_SlidesJNI.new_SlideList__SWIG_2(count, Slide.getCPtr(value), value), true);
  }

  @Override
  public Slide get(int index) {
    return doGet(index);
  }

  @Override
  public Slide set(int index, Slide e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(Slide e) {
    // Structural changes bump modCount so that iterators from AbstractList fail fast with
    // ConcurrentModificationException; set only replaces an element and leaves modCount alone.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Slide e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public Slide remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    // AbstractList's clear and subList(...).clear() both call removeRange, so those paths reach
    // the native range removal directly.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public boolean isEmpty() {
    return Bindings_SlidesJNI.SlideList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    Bindings_SlidesJNI.SlideList_clear(swigCPtr, this);
  }

  @Override
  public int size() {
    // Asks the native list on each call, so AbstractList's iterators and bounds checks see its
    // current length.
    return doSize();
  }
}
