/*
 * Declares onPinch, which receives a move in pixels along x and y.
 */
package com.evnenor.core.puppets;

interface IScrollOffsetSetter {

    void onPinch(double pixelsX, double pixelsY);
}
