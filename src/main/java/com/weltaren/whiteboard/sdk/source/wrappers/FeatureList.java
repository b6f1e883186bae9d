/*
 * Presents a native list of Feature as a java.util.List. The public List methods delegate to
 * private do* methods that call native code, and the ones that change the length bump modCount
 * first, so AbstractList iterators fail fast after add or remove. Constructors either wrap an
 * existing pointer or allocate a new native list that this wrapper owns. swigRelease hands the
 * pointer to the caller and leaves this wrapper empty.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class FeatureList extends AbstractList<Feature> implements RandomAccess {
	private transient long swigCPtr;
	/**
	 * When true, delete frees the native list. swigRelease clears it so the pointer survives
	 * delete.
	 */
	protected transient boolean swigCMemOwn;

	public FeatureList(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public FeatureList() {
		this(Bindings_FeatureFlagsJNI.new_FeatureList__SWIG_0(), true);
	}

	public FeatureList(FeatureList other) {
		this(Bindings_FeatureFlagsJNI.new_FeatureList__SWIG_1(FeatureList.getCPtr(other), other), true);
	}

	public FeatureList(int count, Feature value) {
		this(Bindings_FeatureFlagsJNI.new_FeatureList__SWIG_2(count, Feature.getCPtr(value), value), true);
	}

	public FeatureList(Feature[] array) {
		// Reserves room for every element, then appends them one at a time through add.
		this();
		reserve(array.length);

		for (Feature element : array) {
			this.add(element);
		}
	}

	public FeatureList(Iterable<Feature> collection) {
		// There is no reserve here, because an Iterable has no known size.
		this();

		for (Feature element : collection) {
			this.add(element);
		}
	}

	@Override
	public Feature get(int index) {
		return doGet(index);
	}

	@Override
	public Feature set(int index, Feature val) {
		return doSet(index, val);
	}

	@Override
	public void add(int index, Feature val) {
		++modCount;
		doAdd(index, val);
	}

	@Override
	public boolean add(Feature val) {
		++modCount;
		doAdd(val);
		return true;
	}

	@Override
	public Feature remove(int index) {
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
		return Bindings_FeatureFlagsJNI.FeatureList_isEmpty(swigCPtr, this);
	}

	public void clear() {
		Bindings_FeatureFlagsJNI.FeatureList_clear(swigCPtr, this);
	}

	public static long getCPtr(FeatureList obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Reads the pointer and clears ownership before calling delete, so delete only zeroes the
	 * pointer and the returned address stays valid for the caller. A wrapper without ownership is
	 * reported through CrashTrigger and, if that call returns, gives 0. A null list also gives 0.
	 */
	public static long swigRelease(FeatureList obj) {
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

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_FeatureFlagsJNI.delete_FeatureList(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@SuppressWarnings("unused")
	private void doAdd(Feature val) {
		Bindings_FeatureFlagsJNI.FeatureList_doAdd__SWIG_0(swigCPtr, this, Feature.getCPtr(val), val);
	}

	@SuppressWarnings("unused")
	private void doAdd(int index, Feature val) {
		Bindings_FeatureFlagsJNI.FeatureList_doAdd__SWIG_1(swigCPtr, this, index, Feature.getCPtr(val), val);
	}

	@SuppressWarnings("unused")
	private int doCapacity() {
		return Bindings_FeatureFlagsJNI.FeatureList_doCapacity(swigCPtr, this);
	}

	@SuppressWarnings("unused")
	private Feature doGet(int index) {
		// The element is built with ownership false, so deleting the returned Feature does not
		// free that element's native memory.
		return new Feature(Bindings_FeatureFlagsJNI.FeatureList_doGet(swigCPtr, this, index), false);
	}

	@SuppressWarnings("unused")
	private Feature doRemove(int index) {
		// The removed element comes back owned, so the returned Feature frees its native memory on
		// delete.
		return new Feature(Bindings_FeatureFlagsJNI.FeatureList_doRemove(swigCPtr, this, index), true);
	}

	@SuppressWarnings("unused")
	private void doRemoveRange(int fromIndex, int toIndex) {
		Bindings_FeatureFlagsJNI.FeatureList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
	}

	@SuppressWarnings("unused")
	private void doReserve(int n) {
		Bindings_FeatureFlagsJNI.FeatureList_doReserve(swigCPtr, this, n);
	}

	@SuppressWarnings("unused")
	private Feature doSet(int index, Feature val) {
		// Returns the replaced element as an owned Feature, the same way remove does.
		return new Feature(Bindings_FeatureFlagsJNI.FeatureList_doSet(swigCPtr, this, index, Feature.getCPtr(val), val), true);
	}

	@SuppressWarnings("unused")
	private int doSize() {
		return Bindings_FeatureFlagsJNI.FeatureList_doSize(swigCPtr, this);
	}

}
