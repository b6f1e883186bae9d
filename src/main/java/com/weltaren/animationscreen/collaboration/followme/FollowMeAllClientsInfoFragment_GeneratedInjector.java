/*
 * Declares the inject hook a component implements to fill a FollowMeAllClientsInfoFragment's
 * dependencies.
 */
package com.weltaren.animationscreen.collaboration.followme;

public interface FollowMeAllClientsInfoFragment_GeneratedInjector {
  void inject(FollowMeAllClientsInfoFragment followMeAllClientsInfoFragment);
}
