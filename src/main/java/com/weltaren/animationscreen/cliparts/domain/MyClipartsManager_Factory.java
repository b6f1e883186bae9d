/*
 * Dagger factory for MyClipartsManager. get() reads the project editor, cache store manager and
 * feature access provider from their three providers, casts each to its interface and passes them
 * in that order to newInstance, which calls the constructor.
 */
package com.weltaren.animationscreen.cliparts.domain;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyClipartsManager_Factory implements Factory<MyClipartsManager> {
  public Provider projectEditorProvider;

  public Provider cacheStoreManagerProvider;

  public Provider featureAccessProviderProvider;

  @Override
  public MyClipartsManager get() {
    // All three providers must be set before get() runs, and a value of the wrong type fails its
    // cast.
    return newInstance((IProjectEditor) projectEditorProvider.get(), (ICacheStoreManager) cacheStoreManagerProvider.get(), (IFeatureAccessProvider) featureAccessProviderProvider.get());
  }

  public static MyClipartsManager newInstance(IProjectEditor projectEditor,
      ICacheStoreManager cacheStoreManager, IFeatureAccessProvider featureAccessProvider) {
    return new MyClipartsManager(projectEditor, cacheStoreManager, featureAccessProvider);
  }
}
