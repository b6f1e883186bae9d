/*
 * Declares no members; SlideChangeService implements it as a type.
 */
package com.evnenor.core.services;

public interface ISlideChangeService
{
}
