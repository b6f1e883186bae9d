/*
 * Binds the generic drawing puppet base to the plain drawing observer type.
 */
package com.evnenor.core.puppets.interfaces

import com.evnenor.core.puppets.observers.IDrawingPuppetObserver

interface IDrawingPuppet : IDrawingPuppetBase<IDrawingPuppetObserver>
