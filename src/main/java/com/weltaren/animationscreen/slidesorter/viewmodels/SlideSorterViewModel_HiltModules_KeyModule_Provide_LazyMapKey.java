/*
 * Keeps the slide-sorter view model's fully qualified class name in a public, non-final static
 * string.
 */
package com.weltaren.animationscreen.slidesorter.viewmodels;

public final class SlideSorterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.weltaren.animationscreen.slidesorter.viewmodels.SlideSorterViewModel";
}
