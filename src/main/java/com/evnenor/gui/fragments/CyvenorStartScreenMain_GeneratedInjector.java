package com.evnenor.gui.fragments;

/**
 * Injection hook that fills the members of CyvenorStartScreenMain.
 */
public interface CyvenorStartScreenMain_GeneratedInjector {
  void injectMembers(CyvenorStartScreenMain cyvenorStartScreenMain);
}
