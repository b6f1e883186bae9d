/*
 * Package-private interface with no methods, implemented by TracksValidator.
 */
package com.valteTra.projectvalidator;

interface ITracksValidator
{
}
