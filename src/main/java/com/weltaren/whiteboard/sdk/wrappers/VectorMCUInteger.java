/*
 * Presents a native vector of long values as a random-access java.util.List of Long, built empty
 * through DrawingModuleJNI or filled from an Iterable. List methods box or unbox at the boundary
 * and forward through primitive do-methods, with add, remove and removeRange bumping modCount
 * first. dispose deletes the vector only when this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorMCUInteger extends AbstractList<Long> implements RandomAccess {
  public transient long nativeHandle;
  public transient boolean ownsHandle;

  public VectorMCUInteger(long cPtr, boolean cMemoryOwn) {
    ownsHandle = cMemoryOwn;
    nativeHandle = cPtr;
  }

  public VectorMCUInteger() {
    // The no-argument form creates a new native vector that this wrapper owns.
    this(DrawingModuleJNI.new_VectorMCUInteger(), true);
  }

  public VectorMCUInteger(Iterable<Long> initialElements) {
    this();
    for (Long element : initialElements) {
      // Each element goes through add, so a null element throws NullPointerException on unboxing
      // after the earlier ones are already stored.
      add(element);
    }
  }

  public static long getCPtr(VectorMCUInteger obj) {
    // Gives 0 for null so a missing vector can be passed on to native code.
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  public synchronized void dispose() {
    if (nativeHandle != 0) {
      if (ownsHandle) {
        ownsHandle = false;
        DrawingModuleJNI.delete_VectorMCUInteger(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  @Override
  public void finalize() {
    dispose();
  }

  @Override
  public Long get(int index) {
    // Boxes the native long: get(0) on a vector holding 7 returns Long 7.
    return doGet(index);
  }

  @Override
  public Long set(int index, Long e) {
    // A null e throws NullPointerException on unboxing before any native call.
    return doSet(index, e);
  }

  @Override
  public boolean add(Long e) {
    modCount++;
    // Resolves to doAdd(long) by unboxing, so a null element throws before the native call.
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Long e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public Long remove(int index) {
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

  @Override
  public boolean isEmpty() {
    return DrawingModuleJNI.VectorMCUInteger_isEmpty(nativeHandle, this);
  }

  @Override
  public void clear() {
    DrawingModuleJNI.VectorMCUInteger_clear(nativeHandle, this);
  }

  public final long doGet(int index) {
    return DrawingModuleJNI.VectorMCUInteger_doGet(nativeHandle, this, index);
  }

  public final long doSet(int index, long element) {
    return DrawingModuleJNI.VectorMCUInteger_doSet(nativeHandle, this, index, element);
  }

  public final void doAdd(long element) {
    DrawingModuleJNI.VectorMCUInteger_doAdd__SWIG_0(nativeHandle, this, element);
  }

  public final void doAdd(int index, long element) {
    DrawingModuleJNI.VectorMCUInteger_doAdd__SWIG_1(nativeHandle, this, index, element);
  }

  public final long doRemove(int index) {
    return DrawingModuleJNI.VectorMCUInteger_doRemove(nativeHandle, this, index);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
    DrawingModuleJNI.VectorMCUInteger_doRemoveRange(nativeHandle, this, fromIndex, toIndex);
  }

  public final int doSize() {
    return DrawingModuleJNI.VectorMCUInteger_doSize(nativeHandle, this);
  }

}
