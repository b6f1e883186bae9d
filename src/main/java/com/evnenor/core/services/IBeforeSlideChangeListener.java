/*
 * Lets a listener veto a slide change by returning false.
 */
package com.evnenor.core.services;

import com.evnenor.core.interfaces.ISlide;

public interface IBeforeSlideChangeListener
{
    boolean onBeforeSlideChange(ISlide targetSlide);
}
