/*
 * Declares no members; CameraParametersService implements it as a type.
 */
package com.evnenor.core.services;

public interface ICameraParametersService {
}
