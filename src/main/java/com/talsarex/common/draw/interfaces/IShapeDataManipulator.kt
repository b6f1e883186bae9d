package com.talsarex.common.draw.interfaces

/**
 * Hands the touches on a measuring device to the shape builder of the current draw mode.
 */
interface IShapeDataManipulator
