/*
 * Receives the current slide index and the total slide count.
 */
package com.evnenor.core.services;

public interface ISlideCountListener
{
    void onSlideCountChanged(int currentSlideIndex, int numberOfSlides);
}
