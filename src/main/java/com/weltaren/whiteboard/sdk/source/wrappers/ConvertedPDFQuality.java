/*
 * Maps PDF quality levels to the integers the settings bindings define for them, giving each level
 * one shared object. All four constants read their numbers from native getters while the class
 * initializes, and the static block then fills the table that swigToEnum and the name lookup
 * search. ConvertToPDFOptions.Make sends swigValue() across to native code.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumLookupThrower;
import unnamed.IllegalArgumentThrower5;

public final class ConvertedPDFQuality {
   public static final ConvertedPDFQuality Low = new ConvertedPDFQuality("Low", Bindings_SettingsJNI.ConvertedPDFQuality_Low_get());
   public static final ConvertedPDFQuality Medium = new ConvertedPDFQuality("Medium", Bindings_SettingsJNI.ConvertedPDFQuality_Medium_get());
   public static final ConvertedPDFQuality High = new ConvertedPDFQuality("High", Bindings_SettingsJNI.ConvertedPDFQuality_High_get());
   public static final ConvertedPDFQuality Default = new ConvertedPDFQuality("Default", Bindings_SettingsJNI.ConvertedPDFQuality_Default_get());
   private static ConvertedPDFQuality[] swigValues;
   private static int swigNext;
   private final String swigName;
   private final int swigValue;

   private ConvertedPDFQuality(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Each explicit value also moves the shared counter to that value plus one; the static block
      // later resets it to 0.
      swigNext = swigValue + 1;
   }

   private ConvertedPDFQuality(String swigName, ConvertedPDFQuality quality) {
      this.swigName = swigName;
      this.swigValue = quality.swigValue;
      swigNext = this.swigValue + 1;
   }

   public static ConvertedPDFQuality ConvertedPDFQualityMake(int value) {
      return swigToEnum(value);
   }

   private ConvertedPDFQuality(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   public static ConvertedPDFQuality ConvertedPDFQualityMake(String name) {
      for(int i = 0; i < swigValues.length; ++i) {
         if(swigValues[i].swigName == name) {
            return swigValues[i];
         }
      }

      EnumLookupThrower.throwIllegalArgument("No enum ", ConvertedPDFQuality.class, " with value ", name);
      return null;
   }

   public static ConvertedPDFQuality swigToEnum(int value) {
      // The index shortcut only hits when a level's native number equals its position in the
      // table, e.g. Medium holding 1; any other value is found by scanning the four levels in
      // order.
      if(value < swigValues.length && value >= 0 && swigValues[value].swigValue == value) {
         return swigValues[value];
      } else {
         for(int i = 0; i < swigValues.length; ++i) {
            if(swigValues[i].swigValue == value) {
               return swigValues[i];
            }
         }

         // If no level carries the number, the miss goes to IllegalArgumentThrower5 with the class
         // and value, and null is returned after that call.
         IllegalArgumentThrower5.throwIllegalArgument("No enum ", ConvertedPDFQuality.class, " with value ", value);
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
      swigValues = new ConvertedPDFQuality[]{Low, Medium, High, Default};
      swigNext = 0;
   }
}
