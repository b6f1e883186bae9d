/*
 * Eraser observers add no callbacks beyond those of drawing puppet observers.
 */
package com.evnenor.core.puppets.observers

interface IEraserPuppetObserver : IDrawingPuppetObserver
