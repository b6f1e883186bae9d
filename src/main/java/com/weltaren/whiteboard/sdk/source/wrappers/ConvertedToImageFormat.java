/*
 * Represents the image output formats as shared constants tied to native integer codes. JPG and
 * PNG are numbered by the class's own counter, while Default reads its number from the converter
 * bindings; lookups by number or name search the table built in the static block.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumLookupThrower;
import unnamed.IllegalArgumentThrower5;

public final class ConvertedToImageFormat {
   /**
    * The counter starts at 0, so JPG is 0 and PNG is 1.
    */
   public static final ConvertedToImageFormat JPG = new ConvertedToImageFormat("JPG");
   public static final ConvertedToImageFormat PNG = new ConvertedToImageFormat("PNG");
   /**
    * If Default shares a number with JPG or PNG, a lookup of that number returns the earlier
    * constant, since both the index shortcut and the scan find it first.
    */
   public static final ConvertedToImageFormat Default = new ConvertedToImageFormat("Default", Bindings_ConverterJNI.ConvertedToImageFormat_Default_get());
   private static ConvertedToImageFormat[] swigValues;
   private static int swigNext;
   private final String swigName;
   private final int swigValue;

   private ConvertedToImageFormat(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   private ConvertedToImageFormat(String swigName, ConvertedToImageFormat format) {
      this.swigName = swigName;
      this.swigValue = format.swigValue;
      swigNext = this.swigValue + 1;
   }

   public static ConvertedToImageFormat ConvertedToImageFormatMake(int value) {
      return swigToEnum(value);
   }

   private ConvertedToImageFormat(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   public static ConvertedToImageFormat ConvertedToImageFormatMake(String name) {
      for(int i = 0; i < swigValues.length; ++i) {
         if(swigValues[i].swigName == name) {
            return swigValues[i];
         }
      }

      // An unknown name is reported through EnumLookupThrower with the class and the name, and
      // null is returned after that call.
      EnumLookupThrower.throwIllegalArgument("No enum ", ConvertedToImageFormat.class, " with value ", name);
      return null;
   }

   public static ConvertedToImageFormat swigToEnum(int value) {
      // For example, 1 hits the shortcut at index 1 and returns PNG without scanning.
      if(value < swigValues.length && value >= 0 && swigValues[value].swigValue == value) {
         return swigValues[value];
      } else {
         for(int i = 0; i < swigValues.length; ++i) {
            if(swigValues[i].swigValue == value) {
               return swigValues[i];
            }
         }

         IllegalArgumentThrower5.throwIllegalArgument("No enum ", ConvertedToImageFormat.class, " with value ", value);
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
      swigValues = new ConvertedToImageFormat[]{JPG, PNG, Default};
      swigNext = 0;
   }
}
