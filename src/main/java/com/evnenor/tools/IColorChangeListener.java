/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.evnenor.tools;

public interface IColorChangeListener {}
