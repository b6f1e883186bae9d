/*
 * Keeps the fully qualified DrawingInstrumentViewModel class name in a public static field that is
 * not final, so other code can reassign it.
 */
package com.weltaren.animationscreen.drawinginstrument.viewmodel;

public final class DrawingInstrumentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.weltaren.animationscreen.drawinginstrument.viewmodel.DrawingInstrumentViewModel";
}
