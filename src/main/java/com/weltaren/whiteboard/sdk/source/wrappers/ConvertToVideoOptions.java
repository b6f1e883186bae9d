/*
 * Wraps a native handle to video conversion options built from a resolution, a quality, a count,
 * three flags, a scene list, text, a number and a rectangle. Make creates the native object and a
 * wrapper that owns it; getCPtr reads the handle, swigRelease passes ownership out, and delete,
 * also run by finalize, frees the native object once if this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class ConvertToVideoOptions {
   protected transient boolean swigCMemOwn;
   private transient long swigCPtr;

   public ConvertToVideoOptions(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static ConvertToVideoOptions Make(ConvertedVideoResolution resolution, ConvertedVideoQuality quality, int count, boolean flag, boolean otherFlag, boolean lastFlag, ConvertToVideoSceneOptionsList scenes, String text, Double amount, Rect rect) {
      // Both enum arguments must be non-null, since swigValue is called on them; a null scene list
      // or rect goes across as pointer 0, and the Double goes across as a boxed object.
      return new ConvertToVideoOptions(Bindings_ConverterJNI.ConvertToVideoOptions_Make(resolution.swigValue(), quality.swigValue(), count, flag, otherFlag, lastFlag, ConvertToVideoSceneOptionsList.getCPtr(scenes), scenes, text, amount, Rect.getCPtr(rect)), true);
   }

   public static long getCPtr(ConvertToVideoOptions options) {
      return options == null?0L:options.swigCPtr;
   }

   public static long swigRelease(ConvertToVideoOptions options) {
      if(options != null) {
         if(options.swigCMemOwn) {
            // The pointer is read before delete because delete resets it to 0; clearing the owner
            // flag first makes delete drop the handle without freeing the native object, which the
            // caller now owns.
            long swigCPtr = options.swigCPtr;
            options.swigCMemOwn = false;
            options.delete();
            return swigCPtr;
         }

         // A wrapper that does not own its memory cannot give ownership away, so this case goes to
         // CrashTrigger.trigger with a message, and 0 is returned afterwards.
         CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }

      return 0L;
   }

   public synchronized void delete() {
      if(this.swigCPtr != 0L) {
         if(this.swigCMemOwn) {
            this.swigCMemOwn = false;
            Bindings_ConverterJNI.delete_ConvertToVideoOptions(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   @Override
   public void finalize() {
      this.delete();
   }
}
