/*
 * Presents a native list of FileInterface as a java.util.List. Each List method delegates to a
 * private do* method that calls native code, and the methods that change the length increment
 * modCount first, so AbstractList iterators detect concurrent structural changes. Elements that
 * come back from native code are wrapped in new FileInterface objects that own their pointer, with
 * a zero pointer turned into null. swigRelease passes the list's pointer to the caller and empties
 * this wrapper.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class FileInterfaceList extends AbstractList<FileInterface> implements RandomAccess {
	private transient long swigCPtr;
	/**
	 * When true, delete frees the native list; swigRelease clears it before deleting so the
	 * pointer is kept.
	 */
	protected transient boolean swigCMemOwn;

	public FileInterfaceList(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public FileInterfaceList() {
		this(Bindings_CommonJNI.new_FileInterfaceList__SWIG_0(), true);
	}

	public FileInterfaceList(FileInterfaceList other) {
		this(Bindings_CommonJNI.new_FileInterfaceList__SWIG_1(FileInterfaceList.getCPtr(other), other), true);
	}

	public FileInterfaceList(int count, FileInterface value) {
		this(Bindings_CommonJNI.new_FileInterfaceList__SWIG_2(count, FileInterface.getCPtr(value), value), true);
	}

	public FileInterfaceList(FileInterface[] array) {
		// Reserves room for the whole array before adding, so the native list is sized once.
		this();
		reserve(array.length);

		for (FileInterface element : array) {
			this.add(element);
		}
	}

	public FileInterfaceList(Iterable<FileInterface> collection) {
		// An Iterable gives no size up front, so elements are added without a reserve.
		this();

		for (FileInterface element : collection) {
			this.add(element);
		}
	}

	@Override
	public FileInterface get(int index) {
		return doGet(index);
	}

	@Override
	public FileInterface set(int index, FileInterface val) {
		return doSet(index, val);
	}

	@Override
	public void add(int index, FileInterface val) {
		++modCount;
		doAdd(index, val);
	}

	@Override
	public boolean add(FileInterface val) {
		++modCount;
		doAdd(val);
		return true;
	}

	@Override
	public FileInterface remove(int index) {
		++modCount;
		return doRemove(index);
	}

	@Override
	public void removeRange(int fromIndex, int toIndex) {
		++modCount;
		doRemoveRange(fromIndex, toIndex);
	}

	@Override
	public int size() {
		return doSize();
	}

	public int capacity() {
		return doCapacity();
	}

	public void reserve(int n) {
		doReserve(n);
	}

	public boolean isEmpty() {
		return Bindings_CommonJNI.FileInterfaceList_isEmpty(swigCPtr, this);
	}

	public void clear() {
		Bindings_CommonJNI.FileInterfaceList_clear(swigCPtr, this);
	}

	public static long getCPtr(FileInterfaceList obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Takes the pointer, drops ownership and then deletes, which only zeroes the pointer here. The
	 * caller becomes responsible for freeing the native list. A wrapper without ownership is
	 * reported through CrashTrigger; if that returns, 0 comes back, and a null argument also
	 * yields 0.
	 */
	public static long swigRelease(FileInterfaceList obj) {
		if (obj != null) {
			if (obj.swigCMemOwn) {
				long ptr = obj.swigCPtr;
				obj.swigCMemOwn = false;
				obj.delete();
				return ptr;
			}
			CrashTrigger.report("Cannot release ownership as memory is not owned");
		}
		return 0;
	}

	@Override
	public void finalize() {
		delete();
	}

	/**
	 * Once the pointer is zeroed, further calls, including from finalize, skip the native free.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_CommonJNI.delete_FileInterfaceList(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@SuppressWarnings("unused")
	private void doAdd(FileInterface val) {
		Bindings_CommonJNI.FileInterfaceList_doAdd__SWIG_0(swigCPtr, this, FileInterface.getCPtr(val), val);
	}

	@SuppressWarnings("unused")
	private void doAdd(int index, FileInterface val) {
		Bindings_CommonJNI.FileInterfaceList_doAdd__SWIG_1(swigCPtr, this, index, FileInterface.getCPtr(val), val);
	}

	@SuppressWarnings("unused")
	private int doCapacity() {
		return Bindings_CommonJNI.FileInterfaceList_doCapacity(swigCPtr, this);
	}

	@SuppressWarnings("unused")
	private FileInterface doGet(int index) {
		// Unlike FeatureList, a fetched element is wrapped with ownership true, and each call
		// builds a new wrapper, so two get calls for one index give two separate owning objects.
		long cPtr = Bindings_CommonJNI.FileInterfaceList_doGet(swigCPtr, this, index);
		return (cPtr == 0) ? null : new FileInterface(cPtr, true);
	}

	@SuppressWarnings("unused")
	private FileInterface doRemove(int index) {
		long cPtr = Bindings_CommonJNI.FileInterfaceList_doRemove(swigCPtr, this, index);
		// The removed element is returned as an owning wrapper, or null when native code gives
		// pointer 0.
		return (cPtr == 0) ? null : new FileInterface(cPtr, true);
	}

	@SuppressWarnings("unused")
	private void doRemoveRange(int fromIndex, int toIndex) {
		Bindings_CommonJNI.FileInterfaceList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
	}

	@SuppressWarnings("unused")
	private void doReserve(int n) {
		Bindings_CommonJNI.FileInterfaceList_doReserve(swigCPtr, this, n);
	}

	@SuppressWarnings("unused")
	private FileInterface doSet(int index, FileInterface val) {
		long cPtr = Bindings_CommonJNI.FileInterfaceList_doSet(swigCPtr, this, index, FileInterface.getCPtr(val), val);
		// Gives back the replaced element as an owning wrapper, or null for a zero pointer.
		return (cPtr == 0) ? null : new FileInterface(cPtr, true);
	}

	@SuppressWarnings("unused")
	private int doSize() {
		return Bindings_CommonJNI.FileInterfaceList_doSize(swigCPtr, this);
	}

}
