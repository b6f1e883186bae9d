/*
 * Lists image quality levels as shared objects, each with a name and the integer the converter
 * bindings use. Low, Medium, High and Best are numbered by an internal counter and Default by a
 * native getter; the static block then builds the table that number and name lookups scan.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumLookupThrower;
import unnamed.IllegalArgumentThrower5;

public final class ConvertedToImageQuality {
   /**
    * With the counter starting at 0, Low is 0, Medium 1, High 2 and Best 3.
    */
   public static final ConvertedToImageQuality Low = new ConvertedToImageQuality("Low");
   public static final ConvertedToImageQuality Medium = new ConvertedToImageQuality("Medium");
   public static final ConvertedToImageQuality High = new ConvertedToImageQuality("High");
   public static final ConvertedToImageQuality Best = new ConvertedToImageQuality("Best");
   /**
    * Reading Default's number from native code also sets the counter to that number plus one.
    */
   public static final ConvertedToImageQuality Default = new ConvertedToImageQuality("Default", Bindings_ConverterJNI.ConvertedToImageQuality_Default_get());
   private static ConvertedToImageQuality[] swigValues;
   private static int swigNext;
   private final String swigName;
   private final int swigValue;

   private ConvertedToImageQuality(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   private ConvertedToImageQuality(String swigName, ConvertedToImageQuality quality) {
      this.swigName = swigName;
      this.swigValue = quality.swigValue;
      swigNext = this.swigValue + 1;
   }

   public static ConvertedToImageQuality ConvertedToImageQualityMake(int value) {
      return swigToEnum(value);
   }

   private ConvertedToImageQuality(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   /**
    * Name lookup compares string contents, so a runtime-built equal string matches.
    */
   public static ConvertedToImageQuality ConvertedToImageQualityMake(String name) {
      for(int i = 0; i < swigValues.length; ++i) {
         if(swigValues[i].swigName.equals(name)) {
            return swigValues[i];
         }
      }

      EnumLookupThrower.throwIllegalArgument("No enum ", ConvertedToImageQuality.class, " with value ", name);
      return null;
   }

   public static ConvertedToImageQuality swigToEnum(int value) {
      // For example, 2 hits the shortcut at index 2 and returns High; a number outside 0 to 4, or
      // one whose slot holds another value, falls to the scan, which returns the first constant in
      // array order with that number.
      if(value < swigValues.length && value >= 0 && swigValues[value].swigValue == value) {
         return swigValues[value];
      } else {
         for(int i = 0; i < swigValues.length; ++i) {
            if(swigValues[i].swigValue == value) {
               return swigValues[i];
            }
         }

         // null is returned after the miss is reported through IllegalArgumentThrower5 with the
         // class and value.
         IllegalArgumentThrower5.throwIllegalArgument("No enum ", ConvertedToImageQuality.class, " with value ", value);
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
      swigValues = new ConvertedToImageQuality[]{Low, Medium, High, Best, Default};
      swigNext = 0;
   }
}
