package com.evnenor.gui.fragments;

/**
 * Implemented by the generated fragment component to inject CodeDetailsFragment fields.
 */
public interface CodeDetailsFragment_GeneratedInjector {
    void injectMembers(CodeDetailsFragment codeDetailsFragment);
}
