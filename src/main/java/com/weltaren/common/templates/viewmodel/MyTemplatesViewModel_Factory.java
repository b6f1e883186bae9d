/*
 * Creates MyTemplatesViewModel from an IMyTemplatesManager, an Android Context and a Limiter. Each
 * is fetched from its provider on every get() call and passed to the constructor in that order.
 */
package com.weltaren.common.templates.viewmodel;

import android.content.Context;

import com.evnenor.freemiumLimits.limits.Limiter;
import com.weltaren.common.templates.domain.IMyTemplatesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyTemplatesViewModel_Factory implements Factory<MyTemplatesViewModel> {
  // get() dereferences all three provider fields, so each must be assigned before the first call.
  public Provider<IMyTemplatesManager> managerProvider;

  public Provider<Context> contextProvider;

  public Provider<Limiter> limiterProvider;

  @Override
  public MyTemplatesViewModel get() {
    return newInstance(managerProvider.get(), contextProvider.get(), limiterProvider.get());
  }

  public static MyTemplatesViewModel newInstance(IMyTemplatesManager manager, Context context,
      Limiter limiter) {
    return new MyTemplatesViewModel(manager, context, limiter);
  }
}
