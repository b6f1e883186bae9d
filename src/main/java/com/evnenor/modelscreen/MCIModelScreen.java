package com.evnenor.modelscreen;

/**
 * Common interface for the Model Screen.
 */

public interface MCIModelScreen
{
}
