/*
 * Exposes the key module's constant true as a Dagger factory of Boolean. get() boxes the result of
 * provide(), which delegates to KeyModule.provide(), and InstanceHolder keeps one shared factory
 * instance.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

import dagger.internal.Factory;

public final class ObjectInspectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ObjectInspectorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is initialized on first access, so INSTANCE is created lazily and once,
   * using Java class initialization.
   */
  public static final class InstanceHolder {
    public static final ObjectInspectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ObjectInspectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
