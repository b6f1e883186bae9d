/*
 * Wraps a native handle to per-scene video options made from a text value and a range. Make
 * returns a wrapper that owns the new native object, and getCPtr, swigRelease, delete and finalize
 * decide who frees it, as in the other option wrappers.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class ConvertToVideoSceneOptions {
   protected transient boolean swigCMemOwn;
   private transient long swigCPtr;

   public ConvertToVideoSceneOptions(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static ConvertToVideoSceneOptions Make(String text, Range range) {
      // A null range is passed as pointer 0.
      return new ConvertToVideoSceneOptions(Bindings_ConverterJNI.ConvertToVideoSceneOptions_Make(text, Range.getCPtr(range)), true);
   }

   public static long getCPtr(ConvertToVideoSceneOptions options) {
      return options == null?0L:options.swigCPtr;
   }

   public static long swigRelease(ConvertToVideoSceneOptions options) {
      if(options != null) {
         if(options.swigCMemOwn) {
            long swigCPtr = options.swigCPtr;
            options.swigCMemOwn = false;
            options.delete();
            return swigCPtr;
         }

         CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }

      return 0L;
   }

   public synchronized void delete() {
      // A zero pointer means already deleted or released, so repeated calls, including the one
      // from finalize, do nothing; synchronized keeps an explicit delete and finalization from
      // both reaching the free.
      if(this.swigCPtr != 0L) {
         if(this.swigCMemOwn) {
            this.swigCMemOwn = false;
            Bindings_ConverterJNI.delete_ConvertToVideoSceneOptions(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   @Override
   public void finalize() {
      this.delete();
   }
}
