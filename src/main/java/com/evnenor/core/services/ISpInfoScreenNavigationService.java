/*
 * Declares no members, so it serves only as a type.
 */
package com.evnenor.core.services;

public interface ISpInfoScreenNavigationService {
}
