/*
 * Marker interface with no members; KeyboardHeightProviderService implements it.
 */
package com.evnenor.tools.texttool.services;

public interface IKeyboardHeightProviderService {
}
