/*
 * Package-private interface with no methods, implemented by ProjectDataValidator.
 */
package com.valteTra.projectvalidator;

interface IProjectDataValidator
{
}
