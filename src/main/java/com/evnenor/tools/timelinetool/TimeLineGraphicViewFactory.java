/*
 * Declares only a private constructor, so the class cannot be instantiated.
 */
package com.evnenor.tools.timelinetool;

public class TimeLineGraphicViewFactory
{
        private TimeLineGraphicViewFactory(){}
}
