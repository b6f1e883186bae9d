package com.evnenor.tools.equationtool;

import com.evnenor.core.services.videoexportservice.ScreenCapture;

/**
 * ScreenCapture subclass with no added behaviour.
 */
class EquationScreenCapture extends ScreenCapture
{
    public EquationScreenCapture()
    {

    }
}
