/*
 * Holds the same view model class-name string as the binds-module key class.
 */
package com.evnenor.pushnotifications;

public final class NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelKey = "com.evnenor.pushnotifications.NotificationsViewModel";
}
