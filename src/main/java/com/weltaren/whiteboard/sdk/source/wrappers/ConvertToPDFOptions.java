/*
 * Wraps a native handle to PDF conversion options and tracks whether this Java object must free
 * it. Make builds the native object and returns a wrapper that owns it; getCPtr gives the handle
 * to other binding calls, swigRelease hands ownership to the caller, and delete or finalize free
 * the native object only while this wrapper still owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class ConvertToPDFOptions {
   /**
    * True while this wrapper must free the native object; delete clears it before freeing, so a
    * second delete does not free again.
    */
   protected transient boolean swigCMemOwn;
   private transient long swigCPtr;

   public ConvertToPDFOptions(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static ConvertToPDFOptions Make(ConvertedPDFQuality quality, ConvertedContentMode mode, double value, Size size, StringList strings, String text) {
      // A null mode is sent to native code as -1, while a null quality throws
      // NullPointerException; the list object is passed beside its pointer so it stays reachable
      // during the native call.
      return new ConvertToPDFOptions(Bindings_ConverterJNI.ConvertToPDFOptions_Make(quality.swigValue(), mode == null?-1:mode.swigValue(), value, Size.getCPtr(size), StringList.getCPtr(strings), strings, text), true);
   }

   public static long getCPtr(ConvertToPDFOptions options) {
      return options == null?0L:options.swigCPtr;
   }

   public static long swigRelease(ConvertToPDFOptions options) {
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
      if(this.swigCPtr != 0L) {
         if(this.swigCMemOwn) {
            this.swigCMemOwn = false;
            Bindings_ConverterJNI.delete_ConvertToPDFOptions(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   @Override
   public void finalize() {
      this.delete();
   }
}
