/*
 * Holds the view model's fully qualified class name as a plain string.
 */
package com.weltaren.common.featureaccess;

public final class FeatureAccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.weltaren.common.featureaccess.FeatureAccessViewModel";
}
