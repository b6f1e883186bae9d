package com.weltaren.animationscreen.collaboration.followme.fragments;

/** Entry point that injects the dependencies of FollowMeClientBaseFragment */
public interface FollowMeClientBaseFragment_GeneratedInjector {
  /** Inject FollowMeClientBaseFragment */
  void inject(FollowMeClientBaseFragment fragment);
}
