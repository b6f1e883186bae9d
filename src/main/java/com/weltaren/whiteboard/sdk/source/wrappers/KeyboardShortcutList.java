/*
 * Exposes a native vector of keyboard shortcuts as a java.util List. The public List methods bump
 * modCount where they change the structure and forward to private do* helpers, which pass swigCPtr
 * to Bindings_KeyboardJNI. Ownership and release follow the same swigCMemOwn rules as
 * KeyboardShortcut. Element wrappers differ by method: get returns a non-owning view, while remove
 * and set return owning wrappers that free their native pointer when deleted or finalized.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class KeyboardShortcutList extends AbstractList<KeyboardShortcut> implements RandomAccess {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public KeyboardShortcutList(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(KeyboardShortcutList obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * This is the same handoff as KeyboardShortcut.swigRelease. It clears ownership first so that
     * delete does not free the vector, then returns the old pointer, or 0 for null.
     */
    public static long swigRelease(KeyboardShortcutList obj) {
        long ptr = 0;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                CrashTrigger.trigger("Cannot release ownership as memory is not owned");
            } else {
                ptr = obj.swigCPtr;
                obj.swigCMemOwn = false;
                obj.delete();
            }
        }    
        return ptr;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_KeyboardJNI.delete_KeyboardShortcutList(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Creates an empty native vector and reserves room for every element at once, then appends
     * each element in order. A null array throws NullPointerException at the length read.
     */
    public KeyboardShortcutList(KeyboardShortcut[] initialElements) {
        this();
        reserve(initialElements.length);

        for (KeyboardShortcut element : initialElements) {
            add(element);
        }
    }

    /**
     * Works like the array form but without a reserve, because an Iterable has no known size.
     */
    public KeyboardShortcutList(Iterable<KeyboardShortcut> initialElements) {
        this();
        for (KeyboardShortcut element : initialElements) {
            add(element);
        }
    }

    @Override
    public KeyboardShortcut get(int index) {
        return doGet(index);
    }

    @Override
    public KeyboardShortcut set(int index, KeyboardShortcut e) {
        return doSet(index, e);
    }

    @Override
    public boolean add(KeyboardShortcut e) {
        // modCount lets iterators inherited from AbstractList detect a change made during
        // iteration and fail with ConcurrentModificationException.
        modCount++;
        doAdd(e);
        return true;
    }

    @Override
    public void add(int index, KeyboardShortcut e) {
        modCount++;
        doAdd(index, e);
    }

    @Override
    public KeyboardShortcut remove(int index) {
        modCount++;
        return doRemove(index);
    }

    /**
     * Declared public, which widens the protected removeRange of AbstractList, so callers outside
     * the class can drop a span in one native call.
     */
    @Override
    public void removeRange(int fromIndex, int toIndex) {
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    @Override
    public int size() {
        return doSize();
    }

    public KeyboardShortcutList() {
        this(Bindings_KeyboardJNI.new_KeyboardShortcutList__SWIG_0(), true);
    }

    /**
     * Copies another list on the native side. A null other passes pointer 0 from getCPtr.
     */
    public KeyboardShortcutList(KeyboardShortcutList other) {
        this(Bindings_KeyboardJNI.new_KeyboardShortcutList__SWIG_1(KeyboardShortcutList.getCPtr(other), other), true);
    }

    public int capacity() {
        return doCapacity();
    }

    public void reserve(int n) {
        doReserve(n);
    }

    @Override
    public boolean isEmpty() {
        return Bindings_KeyboardJNI.KeyboardShortcutList_isEmpty(swigCPtr, this);
    }

    public KeyboardShortcutList(int count, KeyboardShortcut value) {
        // Builds count entries from the native object of value. A null value passes pointer 0.
        this(Bindings_KeyboardJNI.new_KeyboardShortcutList__SWIG_2(count, KeyboardShortcut.getCPtr(value), value), true);
    }

    @Override
    public void clear() {
        Bindings_KeyboardJNI.KeyboardShortcutList_clear(swigCPtr, this);
    }

    private void doAdd(KeyboardShortcut x) {
        Bindings_KeyboardJNI.KeyboardShortcutList_doAdd__SWIG_0(swigCPtr, this, KeyboardShortcut.getCPtr(x), x);
    }

    private void doAdd(int index, KeyboardShortcut x) {
        Bindings_KeyboardJNI.KeyboardShortcutList_doAdd__SWIG_1(swigCPtr, this, index, KeyboardShortcut.getCPtr(x), x);
    }

    private int doCapacity() {
        return Bindings_KeyboardJNI.KeyboardShortcutList_doCapacity(swigCPtr, this);
    }

    private KeyboardShortcut doGet(int index) {
        // The flag is false, so the returned wrapper never frees the element, and deleting or
        // finalizing it leaves the list intact.
        return new KeyboardShortcut(Bindings_KeyboardJNI.KeyboardShortcutList_doGet(swigCPtr, this, index), false);
    }

    private KeyboardShortcut doRemove(int index) {
        // The flag is true, so the returned wrapper owns the pointer, and its delete or finalize
        // calls delete_KeyboardShortcut on it.
        return new KeyboardShortcut(Bindings_KeyboardJNI.KeyboardShortcutList_doRemove(swigCPtr, this, index), true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        Bindings_KeyboardJNI.KeyboardShortcutList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private void doReserve(int n) {
        Bindings_KeyboardJNI.KeyboardShortcutList_doReserve(swigCPtr, this, n);
    }

    private KeyboardShortcut doSet(int index, KeyboardShortcut val) {
        // The pointer returned for the set slot is wrapped as owning, so the returned object frees
        // it when deleted or finalized.
        return new KeyboardShortcut(Bindings_KeyboardJNI.KeyboardShortcutList_doSet(swigCPtr, this, index, KeyboardShortcut.getCPtr(val), val), true);
    }

    private int doSize() {
        return Bindings_KeyboardJNI.KeyboardShortcutList_doSize(swigCPtr, this);
    }

}
