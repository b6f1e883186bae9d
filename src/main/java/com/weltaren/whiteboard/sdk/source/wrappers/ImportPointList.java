/*
 * Presents a native list of Point as a java.util List by extending AbstractList. Every read and
 * write goes through Bindings_ImportJNI on the native address, and no Java-side copy of the
 * elements is kept. add, remove and removeRange bump modCount before their native call, so
 * AbstractList iterators notice structural changes. Construction either allocates a native list
 * this wrapper owns or adopts an existing address with a given ownership flag. delete and finalize
 * free the list only while it is owned.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class ImportPointList extends AbstractList<Point> implements RandomAccess {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    @Override
    public Point get(int index) {
        return doGet(index);
    }

    @Override
    public Point set(int index, Point e) {
        return doSet(index, e);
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

    @Override
    public int size() {
        return doSize();
    }

    public ImportPointList(Point[] initialElements) {
        this();
        // Reserves capacity for the array's length before the adds. The Iterable constructor has
        // no count, so it skips this step.
        reserve(initialElements.length);
        for (Point element : initialElements) {
            add(element);
        }
    }

    public ImportPointList(Iterable<Point> initialElements) {
        this();
        for (Point element : initialElements) {
            add(element);
        }
    }

    public ImportPointList(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public ImportPointList() {
        this(Bindings_ImportJNI.new_ImportPointList__SWIG_0(), true);
    }

    public ImportPointList(ImportPointList other) {
        // Copy constructor: hands the other list's native address to the native constructor and
        // owns the new list. A null other sends address 0.
        this(Bindings_ImportJNI.new_ImportPointList__SWIG_1(ImportPointList.getCPtr(other), other), true);
    }

    @Override
    public boolean isEmpty() {
        return Bindings_ImportJNI.ImportPointList_isEmpty(swigCPtr, this);
    }

    @Override
    public void clear() {
        Bindings_ImportJNI.ImportPointList_clear(swigCPtr, this);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        Bindings_ImportJNI.ImportPointList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private int doSize() {
        return Bindings_ImportJNI.ImportPointList_doSize(swigCPtr, this);
    }

    private void doAdd(Point e) {
        Bindings_ImportJNI.ImportPointList_doAdd__SWIG_0(swigCPtr, this, Point.getCPtr(e), e);
    }

    private void doAdd(int index, Point e) {
        Bindings_ImportJNI.ImportPointList_doAdd__SWIG_1(swigCPtr, this, index, Point.getCPtr(e), e);
    }

    private Point doRemove(int index) {
        // The removed element comes back in a Point created with the ownership flag set, as with
        // set, whereas get clears the flag.
        return new Point(Bindings_ImportJNI.ImportPointList_doRemove(swigCPtr, this, index), true);
    }

    private Point doGet(int index) {
        // The flag is cleared here, so this Point is not marked as owner of the address that the
        // native get returns.
        return new Point(Bindings_ImportJNI.ImportPointList_doGet(swigCPtr, this, index), false);
    }

    private Point doSet(int index, Point val) {
        return new Point(Bindings_ImportJNI.ImportPointList_doSet(swigCPtr, this, index, Point.getCPtr(val), val), true);
    }

    public int capacity() {
        return doCapacity();
    }

    public void reserve(int newCapacity) {
        doReserve(newCapacity);
    }

    public ImportPointList(int initialCapacity, Point value) {
        this(Bindings_ImportJNI.new_ImportPointList__SWIG_2(initialCapacity, Point.getCPtr(value), value), true);
    }

    private int doCapacity() {
        return Bindings_ImportJNI.ImportPointList_doCapacity(swigCPtr, this);
    }

    private void doReserve(int new_cap) {
        Bindings_ImportJNI.ImportPointList_doReserve(swigCPtr, this, new_cap);
    }

    public static long getCPtr(ImportPointList obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Clears ownership before delete, so delete only zeroes the pointer and the caller takes over
     * the native list. A null list gives 0, and an unowned one goes to CrashTrigger.crash.
     */
    public static long swigRelease(ImportPointList obj) {
        long ptr = 0;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                CrashTrigger.crash("Cannot release ownership as memory is not owned");
            } else {
                ptr = obj.swigCPtr;
                obj.swigCMemOwn = false;
                obj.delete();
            }
        }
        return ptr;
    }

    /**
     * Synchronized so the free happens once. The pointer is zeroed whether or not it was owned, so
     * later calls on this wrapper pass address 0 to native code.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_ImportJNI.delete_ImportPointList(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

}
