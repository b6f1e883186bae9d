/*
 * Interface in the callbacks package that declares no methods.
 */
package com.valteTra.projectvalidator.callbacks;

public interface IOnProjectValidationStatus
{
}
