package com.evnenor.tools.equationtool;

import com.evnenor.core.services.videoexportservice.ScreenCapture;

/**
 * ScreenCapture subclass with no added behaviour.
 */
class EquationPuppetView$3 extends ScreenCapture
{
    public EquationPuppetView$3()
    {

    }
}
