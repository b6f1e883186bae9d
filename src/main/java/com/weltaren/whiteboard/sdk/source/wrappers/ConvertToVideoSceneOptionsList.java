/*
 * Presents a native list of scene options as a java.util.List, so Java code can index, iterate and
 * edit elements that live in native memory. Each public List method forwards to a private do*
 * method that calls the native binding with this list's handle, and AbstractList builds iteration
 * and search on top of get and size. Structural edits bump modCount so AbstractList iterators fail
 * fast, and elements come back as wrappers whose owner flag says whether the caller or the list
 * frees them.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.AbstractList;
import java.util.RandomAccess;

import unnamed.CrashTrigger;

public class ConvertToVideoSceneOptionsList extends AbstractList<ConvertToVideoSceneOptions> implements RandomAccess {
   protected transient boolean swigCMemOwn;
   private transient long swigCPtr;

   public ConvertToVideoSceneOptions get(int index) {
      return this.doGet(index);
   }

   public ConvertToVideoSceneOptions set(int index, ConvertToVideoSceneOptions options) {
      return this.doSet(index, options);
   }

   public void add(int index, ConvertToVideoSceneOptions options) {
      // Counting this as a structural change makes an open AbstractList iterator throw
      // ConcurrentModificationException on its next step.
      ++this.modCount;
      this.doAdd(index, options);
   }

   private void doAdd(ConvertToVideoSceneOptions options) {
      Bindings_ConverterJNI.ConvertToVideoSceneOptionsList_doAdd__SWIG_0(this.swigCPtr, this, ConvertToVideoSceneOptions.getCPtr(options), options);
   }

   public ConvertToVideoSceneOptionsList(ConvertToVideoSceneOptions[] items) {
      // this() first creates an empty owned native list; room for items.length elements is then
      // reserved before the items are appended in array order.
      this();
      this.reserve(items.length);

      for(ConvertToVideoSceneOptions options : items) {
         this.add(options);
      }

   }

   public ConvertToVideoSceneOptionsList(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public ConvertToVideoSceneOptionsList() {
      this(Bindings_ConverterJNI.new_ConvertToVideoSceneOptionsList__SWIG_0(), true);
   }

   public ConvertToVideoSceneOptionsList(ConvertToVideoSceneOptionsList other) {
      // Builds a new owned native list from the other list's handle; a null other is sent as
      // pointer 0.
      this(Bindings_ConverterJNI.new_ConvertToVideoSceneOptionsList__SWIG_1(getCPtr(other), other), true);
   }

   public ConvertToVideoSceneOptionsList(int count, ConvertToVideoSceneOptions options) {
      this(Bindings_ConverterJNI.new_ConvertToVideoSceneOptionsList__SWIG_2(count, ConvertToVideoSceneOptions.getCPtr(options), options), true);
   }

   public ConvertToVideoSceneOptionsList(Iterable<ConvertToVideoSceneOptions> items) {
      // No reserve here because an Iterable gives no size in advance; items are appended in
      // iteration order.
      this();

      for(ConvertToVideoSceneOptions options : items) {
         this.add(options);
      }

   }

   private void doAdd(int index, ConvertToVideoSceneOptions options) {
      Bindings_ConverterJNI.ConvertToVideoSceneOptionsList_doAdd__SWIG_1(this.swigCPtr, this, index, ConvertToVideoSceneOptions.getCPtr(options), options);
   }

   private int doCapacity() {
      return Bindings_ConverterJNI.ConvertToVideoSceneOptionsList_doCapacity(this.swigCPtr, this);
   }

   private ConvertToVideoSceneOptions doGet(int index) {
      long pointer = Bindings_ConverterJNI.ConvertToVideoSceneOptionsList_doGet(this.swigCPtr, this, index);
      // False: this wrapper never frees the element, so deleting or finalizing it leaves the
      // list's memory alone.
      return new ConvertToVideoSceneOptions(pointer, false);
   }

   private ConvertToVideoSceneOptions doRemove(int index) {
      long pointer = Bindings_ConverterJNI.ConvertToVideoSceneOptionsList_doRemove(this.swigCPtr, this, index);
      // True: the caller's wrapper owns the pointer returned for the removed element and frees it
      // when deleted or finalized.
      return new ConvertToVideoSceneOptions(pointer, true);
   }

   private void doRemoveRange(int fromIndex, int toIndex) {
      Bindings_ConverterJNI.ConvertToVideoSceneOptionsList_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
   }

   private void doReserve(int count) {
      Bindings_ConverterJNI.ConvertToVideoSceneOptionsList_doReserve(this.swigCPtr, this, count);
   }

   private ConvertToVideoSceneOptions doSet(int index, ConvertToVideoSceneOptions options) {
      long pointer = Bindings_ConverterJNI.ConvertToVideoSceneOptionsList_doSet(this.swigCPtr, this, index, ConvertToVideoSceneOptions.getCPtr(options), options);
      // The returned wrapper owns the pointer the native set call returns and frees it on delete
      // or finalize.
      return new ConvertToVideoSceneOptions(pointer, true);
   }

   private int doSize() {
      return Bindings_ConverterJNI.ConvertToVideoSceneOptionsList_doSize(this.swigCPtr, this);
   }

   public static long getCPtr(ConvertToVideoSceneOptionsList list) {
      return list == null?0L:list.swigCPtr;
   }

   public static long swigRelease(ConvertToVideoSceneOptionsList list) {
      if(list != null) {
         if(list.swigCMemOwn) {
            long swigCPtr = list.swigCPtr;
            list.swigCMemOwn = false;
            list.delete();
            return swigCPtr;
         }

         CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }

      return 0L;
   }

   public boolean add(ConvertToVideoSceneOptions options) {
      // modCount rises before the native append, and true is always returned as Collection.add
      // requires.
      ++this.modCount;
      this.doAdd(options);
      return true;
   }

   public int capacity() {
      return this.doCapacity();
   }

   public void clear() {
      Bindings_ConverterJNI.ConvertToVideoSceneOptionsList_clear(this.swigCPtr, this);
   }

   public synchronized void delete() {
      // An owning list frees its native storage here; a non-owning list wrapper only forgets the
      // handle.
      if(this.swigCPtr != 0L) {
         if(this.swigCMemOwn) {
            this.swigCMemOwn = false;
            Bindings_ConverterJNI.delete_ConvertToVideoSceneOptionsList(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   @Override
   public void finalize() {
      this.delete();
   }

   public boolean isEmpty() {
      return Bindings_ConverterJNI.ConvertToVideoSceneOptionsList_isEmpty(this.swigCPtr, this);
   }

   public ConvertToVideoSceneOptions remove(int index) {
      ++this.modCount;
      return this.doRemove(index);
   }

   public void removeRange(int fromIndex, int toIndex) {
      // Widened to public from AbstractList's protected method; the indices go to native code as
      // given, with modCount bumped first.
      ++this.modCount;
      this.doRemoveRange(fromIndex, toIndex);
   }

   public void reserve(int count) {
      this.doReserve(count);
   }

   public int size() {
      // size and get together drive AbstractList's iterator, indexOf and equals.
      return this.doSize();
   }
}
