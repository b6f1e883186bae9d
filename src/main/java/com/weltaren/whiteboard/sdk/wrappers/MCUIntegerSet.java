/*
 * Presents a native set of long values as a java.util.Set of Long, forwarding membership, add,
 * remove, size, emptiness and clear to CommonModuleJNI. Iteration walks an owned native begin
 * cursor until it matches an owned native end cursor. Object-typed overloads answer false for
 * non-Long arguments, and the bulk operations loop over the single-element ones.
 */
package com.weltaren.whiteboard.sdk.wrappers;

import java.util.AbstractSet;
import java.util.Collection;

import unnamed.NoSuchElementThrower;

public class MCUIntegerSet extends AbstractSet<Long> {
  public transient long nativeHandle;
  public transient boolean ownsHandle;

  public synchronized void dispose() {
    if (nativeHandle != 0) {
      if (ownsHandle) {
        ownsHandle = false;
        CommonModuleJNI.delete_MCUIntegerSet(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  @Override
  public void finalize() {
    dispose();
  }



public static Iterator beginIterator(MCUIntegerSet s) {
  return s.begin();
}

public static Iterator endIterator(MCUIntegerSet s) {
  return s.end();
}

/**
 * Native cursor over the set; begin and end hand out owned instances, and the static helpers step
 * a cursor passed in.
 */
public static class Iterator {
  public transient long nativeHandle;
  public transient boolean ownsHandle;

  public Iterator(long cPtr, boolean cMemoryOwn) {
    ownsHandle = cMemoryOwn;
    nativeHandle = cPtr;
  }

  public synchronized void dispose() {
    if (nativeHandle != 0) {
      if (ownsHandle) {
        ownsHandle = false;
        CommonModuleJNI.delete_MCUIntegerSet_Iterator(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  @Override
  public void finalize() {
    dispose();
  }

  public static long dereference(Iterator iter) {
    return iter.dereferenceUnchecked();
  }

  public static void advance(Iterator iter) {
    iter.advanceUnchecked();
  }

  /**
   * Returns {@code true} if {@code a} and {@code b} are not at the same position.
   */
  public static boolean notEquals(Iterator a, Iterator b) {
    return a.isNotAt(b);
  }

  public static long pointerOf(Iterator it) {
    return (it == null) ? 0 : it.nativeHandle;
  }

 /**
  * Reads the current value with no check against end; next tests with isNotAt first.
  */
 public final long dereferenceUnchecked() {
    return CommonModuleJNI.MCUIntegerSet_Iterator_derefUnchecked(nativeHandle, this);
  }

 public final void advanceUnchecked() {
    CommonModuleJNI.MCUIntegerSet_Iterator_incrementUnchecked(nativeHandle, this);
  }

  /**
   * pointerOf turns a null argument into a 0 handle before the native comparison.
   */
  public final boolean isNotAt(Iterator it) {
    return CommonModuleJNI.MCUIntegerSet_Iterator_isNot(nativeHandle, this, pointerOf(it), it);
  }

}

  public final boolean contains(long value) {
    return CommonModuleJNI.MCUIntegerSet_containsImpl(nativeHandle, this, value);
  }

 public boolean add(long value) {
    return CommonModuleJNI.MCUIntegerSet_addImpl(nativeHandle, this, value);
  }

  public final boolean remove(long value) {
    return CommonModuleJNI.MCUIntegerSet_removeImpl(nativeHandle, this, value);
  }


  @Override
  public boolean contains(Object o) {
    // Any non-Long, including an Integer or null, gives false with no native call, so
    // contains(Integer.valueOf(5)) is false.
    if (!Long.class.isInstance(o))
      return false;
    return contains(((Long) o).longValue());
  }

@Override
  public boolean remove(Object o) {
    if (!Long.class.isInstance(o))
      return false;
    return remove(((Long) o).longValue());
  }

  @Override
  public boolean add(Long value) {
    // A null value throws NullPointerException on unboxing.
    return add(value.longValue());
  }

  @Override
  public boolean addAll(Collection<? extends Long> collection) {
    boolean changed = false;
    for (Long value : collection) {
      // The |= does not short-circuit, so every element is added even after one reports a change.
      changed |= add(value);
    }
    return changed;
  }

  @Override
  public boolean containsAll(Collection<?> collection) {
    for (Object o : collection) {
      // Goes through contains(Object), so any non-Long element makes the answer false.
      if (!contains(o)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean removeAll(Collection<?> collection) {
    boolean changed = false;
    for (Object o : collection) {
      changed |= remove(o);
    }
    return changed;
  }

  @Override
  public int size() {
    return doSize();
  }

@Override
  public java.util.Iterator<Long> iterator() {
    return new java.util.Iterator<Long>() {
      private Iterator begin;
      private Iterator end;

      {
        // Both cursors are taken once when the Java iterator is created; only begin moves
        // afterward.
        begin = beginIterator(MCUIntegerSet.this);
        end = endIterator(MCUIntegerSet.this);
      }

      public boolean hasNext() {
        return Iterator.notEquals(begin, end);
      }

      public Long next() {
        if (hasNext()) {
          // Reads before advancing: on a two-element set, two calls return values and a third
          // reaches the else branch.
          long value = Iterator.dereference(begin);
          Iterator.advance(begin);
          return value;
        } else {
          NoSuchElementThrower.throwNoSuchElement();
          return null;
        }
      }

      public void remove() {
        // AbstractCollection.retainAll removes through the iterator, so it throws here once it
        // finds an element to drop.
        throw new UnsupportedOperationException();
      }
    };
  }

  @Override
public boolean isEmpty() {
    return CommonModuleJNI.MCUIntegerSet_isEmpty(nativeHandle, this);
  }

  @Override
  public void clear() {
    CommonModuleJNI.MCUIntegerSet_clear(nativeHandle, this);
  }

  public final Iterator begin() {
    // true: each call gives a fresh cursor whose dispose deletes its native object.
    return new Iterator(CommonModuleJNI.MCUIntegerSet_begin(nativeHandle, this), true);
  }

  public final Iterator end() {
    return new Iterator(CommonModuleJNI.MCUIntegerSet_end(nativeHandle, this), true);
  }

  public final int doSize() {
    return CommonModuleJNI.MCUIntegerSet_sizeImpl(nativeHandle, this);
  }

}
