package com.evnenor.gui.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface NavBarCtxMenuMainPage_GeneratedInjector {
  void injectNavBarCtxMenuMainPage(NavBarCtxMenuMainPage navBarCtxMenuMainPage);
}
