/*
 * Declares the inject hook a component implements to fill a FollowMeClientDialog's dependencies.
 */
package com.weltaren.animationscreen.collaboration.followme;

public interface FollowMeClientDialog_GeneratedInjector {
  void inject(FollowMeClientDialog followMeClientDialog);
}
