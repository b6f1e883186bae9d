/*
 * Exposes a native list of collaboration clients as a java.util List. Each AbstractList operation
 * goes to a private do-helper that calls Bindings_CollaborationJNI with the list's handle. add,
 * remove and removeRange bump modCount so that iterators inherited from AbstractList fail fast
 * after those changes. Elements read with get do not own their native objects, while elements
 * returned by remove and set own theirs and free them in their own delete.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class CollaborationClientList extends AbstractList<CollaborationClient> implements RandomAccess {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public CollaborationClientList(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(CollaborationClientList obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Same transfer as in CollaborationClient: clear ownership first so delete only zeroes the
     * handle, then return the old handle.
     */
    public static long swigRelease(CollaborationClientList obj) {
        long ptr = 0L;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                CrashTrigger.fail("Cannot release ownership as memory is not owned");
                return 0L;
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
        }

        return ptr;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        delete();
    }

    /**
     * Frees the native list only when owned; zeroing the handle afterwards makes later calls
     * no-ops.
     */
    public synchronized void delete() {
        if (swigCPtr != 0L) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_CollaborationJNI.delete_CollaborationClientList(swigCPtr);
            }

            swigCPtr = 0L;
        }

    }

    /**
     * Starts from an empty native list, reserves room for every element up front, then appends
     * each in array order. A null array fails when its length is read.
     */
    public CollaborationClientList(CollaborationClient[] initialElements) {
        this();
        reserve(initialElements.length);

        for (CollaborationClient element : initialElements) {
            add(element);
        }

    }

    /**
     * Same as the array form but without reserving, because an Iterable gives no size ahead of
     * time.
     */
    public CollaborationClientList(Iterable<CollaborationClient> initialElements) {
        this();
        Iterator<CollaborationClient> iterator = initialElements.iterator();

        while(iterator.hasNext()) {
            CollaborationClient element = iterator.next();
            add(element);
        }

    }

    @Override
    public CollaborationClient get(int index) {
        return doGet(index);
    }

    @Override
    public CollaborationClient set(int index, CollaborationClient e) {
        return doSet(index, e);
    }

    @Override
    public boolean add(CollaborationClient e) {
        // The modCount bump lets iterators created earlier detect the change. The method always
        // returns true, as List.add requires when the element is accepted.
        ++this.modCount;
        doAdd(e);
        return true;
    }

    @Override
    public void add(int index, CollaborationClient e) {
        ++this.modCount;
        doAdd(index, e);
    }

    @Override
    public CollaborationClient remove(int index) {
        ++this.modCount;
        return doRemove(index);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ++this.modCount;
        doRemoveRange(fromIndex, toIndex);
    }

    @Override
    public int size() {
        return doSize();
    }

    /**
     * Passes count and the handle of value (0 when value is null) to the native constructor; the
     * new wrapper owns the list that comes back.
     */
    public CollaborationClientList(int count, CollaborationClient value) {
        this(Bindings_CollaborationJNI.new_CollaborationClientList__SWIG_2(count, CollaborationClient.getCPtr(value), value), true);
    }

    /**
     * Passes other's handle to the native constructor and owns the resulting native list.
     */
    public CollaborationClientList(CollaborationClientList other) {
        this(Bindings_CollaborationJNI.new_CollaborationClientList__SWIG_1(getCPtr(other), other), true);
    }

    public int capacity() {
        return doCapacity();
    }

    /**
     * Only forwards the requested capacity; the array constructor uses it before appending.
     */
    public void reserve(int i) {
        doReserve(i);
    }

    /**
     * Asks the native side directly instead of using AbstractList's size() comparison.
     */
    @Override
    public boolean isEmpty() {
        return Bindings_CollaborationJNI.CollaborationClientList_isEmpty(swigCPtr, this);
    }

    @Override
    public void clear() {
        Bindings_CollaborationJNI.CollaborationClientList_clear(swigCPtr, this);
    }

    /**
     * The removed element comes back owned, so its wrapper frees it on delete.
     */
    private CollaborationClient doRemove(int index) {
        return new CollaborationClient(Bindings_CollaborationJNI.CollaborationClientList_doRemove(swigCPtr, this, index), true);
    }

    /**
     * The wrapper is created without ownership, so deleting or finalizing it never frees memory
     * that still belongs to the list.
     */
    private CollaborationClient doGet(int index) {
        return new CollaborationClient(Bindings_CollaborationJNI.CollaborationClientList_doGet(swigCPtr, this, index), false);
    }

    /**
     * Whatever the native set returns is wrapped as owned by the caller.
     */
    private CollaborationClient doSet(int index, CollaborationClient element) {
        return new CollaborationClient(Bindings_CollaborationJNI.CollaborationClientList_doSet(swigCPtr, this, index, CollaborationClient.getCPtr(element), element), true);
    }

    /**
     * Passes the element's handle, or 0 for a null element.
     */
    private void doAdd(CollaborationClient element) {
        Bindings_CollaborationJNI.CollaborationClientList_doAdd__SWIG_0(swigCPtr, this, CollaborationClient.getCPtr(element), element);
    }

    private void doAdd(int index, CollaborationClient element) {
        Bindings_CollaborationJNI.CollaborationClientList_doAdd__SWIG_1(swigCPtr, this, index, CollaborationClient.getCPtr(element), element);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        Bindings_CollaborationJNI.CollaborationClientList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private int doSize() {
        return Bindings_CollaborationJNI.CollaborationClientList_doSize(swigCPtr, this);
    }

    private int doCapacity() {
        return Bindings_CollaborationJNI.CollaborationClientList_doCapacity(swigCPtr, this);
    }

    private void doReserve(int capacity) {
        Bindings_CollaborationJNI.CollaborationClientList_doReserve(swigCPtr, this, capacity);
    }

    /**
     * Used by the array and Iterable constructors; the new empty native list is owned by this
     * wrapper.
     */
    public CollaborationClientList() {
        this(Bindings_CollaborationJNI.new_CollaborationClientList__SWIG_0(), true);
    }

}
