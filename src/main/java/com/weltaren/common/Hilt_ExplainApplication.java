/*
 * Base Application that connects the app to Hilt. Its component manager builds SingletonC on
 * demand, with an ApplicationContextModule wrapping this instance. onCreate() injects the
 * subclass's fields through that component, between the two Sentry start-metrics calls.
 */
package com.weltaren.common;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.sentry.android.core.performance.AppStartMetrics;

public abstract class Hilt_ExplainApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards inject() so the fields are assigned at most once per instance.
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerExplainApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ExplainApplication.this))
          .build();
    }
  });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ExplainApplication_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<ExplainApplication>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    AppStartMetrics.onApplicationCreate(this);
		// Runs before super.onCreate(), so a subclass that calls super first finds its fields set
		// when that call returns. The metrics calls surround this step, so injection time counts
		// toward app start.
		inject();
		super.onCreate();
    AppStartMetrics.onApplicationPostCreate(this);
	}
}
