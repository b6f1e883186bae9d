/*
 * Wraps a native list of colors as a java.util List. Each List operation forwards to a native call
 * on the pointer in swigCPtr, and swigCMemOwn decides whether delete frees that list. Structural
 * changes bump modCount so AbstractList iterators can detect them; set leaves modCount alone
 * because the size does not change.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class ColorList extends AbstractList<Color> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ColorList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ColorList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * This static method releases the ownership to the memory of given ColorList
   *
   * @param obj ColorList object whose memory ownership has to be released
   * @return Address to the released memory
   */
  public static long swigRelease(ColorList obj) {
    long ptr = 0;
    if (obj != null) {
      if (obj.swigCMemOwn) {
        // Ownership is cleared before delete, so delete only zeroes swigCPtr and the native list
        // survives while its address goes to the caller. A null argument returns 0.
        obj.swigCMemOwn = false;
        ptr = obj.swigCPtr;
        obj.delete();
      } else {
        // A wrapper that does not own its list has nothing to hand over, so this is reported
        // instead of returning a pointer.
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }
    }
    return ptr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // After the first call swigCPtr is 0, so a second delete, or finalize after an explicit
    // delete, does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CommonJNI.delete_ColorList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ColorList() {
    this(Bindings_CommonJNI.new_ColorList__SWIG_0(), true);
  }

  public ColorList(ColorList other) {
    this(Bindings_CommonJNI.new_ColorList__SWIG_1(ColorList.getCPtr(other), other), true);
  }

  public ColorList(int count, Color value) {
    this(Bindings_CommonJNI.new_ColorList__SWIG_2(count, Color.getCPtr(value), value), true);
  }

  public void reserve(int capacity) {
    Bindings_CommonJNI.ColorList_doReserve(swigCPtr, this, capacity);
  }

  public int capacity() {
    return Bindings_CommonJNI.ColorList_doCapacity(swigCPtr, this);
  }

  @Override
  public void clear() {
    Bindings_CommonJNI.ColorList_clear(swigCPtr, this);
  }

  private int doSize() {
    return Bindings_CommonJNI.ColorList_doSize(swigCPtr, this);
  }

  private Color doGet(int index) {
    // The false flag means this wrapper never frees the element when it is deleted or collected.
    return new Color(Bindings_CommonJNI.ColorList_doGet(swigCPtr, this, index), false);
  }

  private Color doSet(int index, Color e) {
    // doSet and doRemove return owning wrappers, so the color they return is freed when that
    // wrapper is deleted or collected.
    return new Color(Bindings_CommonJNI.ColorList_doSet(swigCPtr, this, index, Color.getCPtr(e), e), true);
  }

  private void doAdd(Color e) {
    Bindings_CommonJNI.ColorList_doAdd__SWIG_0(swigCPtr, this, Color.getCPtr(e), e);
  }

  private void doAdd(int index, Color e) {
    Bindings_CommonJNI.ColorList_doAdd__SWIG_1(swigCPtr, this, index, Color.getCPtr(e), e);
  }

  private Color doRemove(int index) {
    return new Color(Bindings_CommonJNI.ColorList_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    Bindings_CommonJNI.ColorList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public boolean isEmpty() {
    return Bindings_CommonJNI.ColorList_isEmpty(swigCPtr, this);
  }

  @Override
  public Color get(int index) {
    return doGet(index);
  }

  @Override
  public Color set(int index, Color element) {
    return doSet(index, element);
  }

  @Override
  public boolean add(Color element) {
    // Bumping modCount before the change makes any open iterator throw
    // ConcurrentModificationException on its next step.
    modCount++;
    doAdd(element);
    return true;
  }

  @Override
  public void add(int index, Color element) {
    modCount++;
    doAdd(index, element);
  }

  @Override
  public Color remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

  public ColorList(Color[] initialElements) {
    this();
    // Capacity for every element is reserved up front, for example 4 for a four-element array. A
    // null array throws NullPointerException here.
    reserve(initialElements.length);

    for (Color element : initialElements) {
      add(element);
    }
  }

  public ColorList(Iterable<Color> initialElements) {
    // An Iterable has no known size, so elements are added one at a time without reserving.
    this();
    for (Color element : initialElements) {
      add(element);
    }
  }

}
