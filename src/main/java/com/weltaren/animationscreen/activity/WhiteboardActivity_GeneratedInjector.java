package com.weltaren.animationscreen.activity;

/**
 * Implemented by the generated activity component to inject WhiteboardActivity fields.
 */
public interface WhiteboardActivity_GeneratedInjector {
    void injectWhiteboardActivity(WhiteboardActivity whiteboardActivity);
}
