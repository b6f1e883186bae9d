/*
 * Models a fixed set of content modes as shared objects, each pairing a name with the integer
 * native code uses for it. Four constants take consecutive numbers from a shared counter, two take
 * numbers read from the native library, and the static block then builds the lookup table. Lookups
 * go from a number or a name back to the constant, and swigValue or toInteger go the other way
 * when options are sent to native code.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumLookupThrower;
import unnamed.IllegalArgumentThrower5;

public final class ConvertedContentMode {
   /**
    * Static fields start in textual order with swigNext at 0, so AspectFit gets 0, CurrentView 1,
    * CameraFrame 2 and Custom 3.
    */
   public static final ConvertedContentMode AspectFit = new ConvertedContentMode("AspectFit");
   public static final ConvertedContentMode CurrentView = new ConvertedContentMode("CurrentView");
   public static final ConvertedContentMode CameraFrame = new ConvertedContentMode("CameraFrame");
   public static final ConvertedContentMode Custom = new ConvertedContentMode("Custom");
   public static final ConvertedContentMode DefaultForVideoOrGIF;
   public static final ConvertedContentMode DefaultForPDFOrImage;
   private static ConvertedContentMode[] swigValues;
   private static int swigNext;
   private final String swigName;
   private final int swigValue;

   private ConvertedContentMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // A counter-numbered constant made after this one would continue from here, e.g. a value of
      // 7 leaves the counter at 8.
      swigNext = swigValue + 1;
   }

   private ConvertedContentMode(String swigName, ConvertedContentMode mode) {
      this.swigName = swigName;
      this.swigValue = mode.swigValue;
      swigNext = this.swigValue + 1;
   }

   public static ConvertedContentMode ConvertedContentModeMake(int value) {
      return swigToEnum(value);
   }

   private ConvertedContentMode(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   public static ConvertedContentMode ConvertedContentModeMake(String name) {
      for(int i = 0; i < swigValues.length; ++i) {
         if(swigValues[i].swigName == name) {
            return swigValues[i];
         }
      }

      EnumLookupThrower.throwIllegalArgument("No enum ", ConvertedContentMode.class, " with value ", name);
      return null;
   }

   public static ConvertedContentMode swigToEnum(int value) {
      // Fast path: a constant whose value equals its array index is returned directly; otherwise a
      // linear scan returns the first match in array order.
      if(value < swigValues.length && value >= 0 && swigValues[value].swigValue == value) {
         return swigValues[value];
      } else {
         for(int i = 0; i < swigValues.length; ++i) {
            if(swigValues[i].swigValue == value) {
               return swigValues[i];
            }
         }

         IllegalArgumentThrower5.throwIllegalArgument("No enum ", ConvertedContentMode.class, " with value ", value);
         return null;
      }
   }

   public final int swigValue() {
      return this.swigValue;
   }

   public final int toInteger() {
      return this.swigValue();
   }

   public String toString() {
      return this.swigName;
   }

   static {
      DefaultForVideoOrGIF = new ConvertedContentMode("DefaultForVideoOrGIF", Bindings_ConverterJNI.ConvertedContentMode_DefaultForVideoOrGIF_get());
      DefaultForPDFOrImage = new ConvertedContentMode("DefaultForPDFOrImage", Bindings_ConverterJNI.ConvertedContentMode_DefaultForPDFOrImage_get());
      // Array order decides lookups: if a native default equals one of the first four values,
      // lookups by that number return the earlier constant.
      swigValues = new ConvertedContentMode[]{AspectFit, CurrentView, CameraFrame, Custom, DefaultForVideoOrGIF, DefaultForPDFOrImage};
      swigNext = 0;
   }
}
