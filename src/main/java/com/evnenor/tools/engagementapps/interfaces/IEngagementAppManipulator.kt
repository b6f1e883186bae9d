/*
 * Declares an empty marker interface with nothing for an implementer to provide.
 */
package com.evnenor.tools.engagementapps.interfaces

interface IEngagementAppManipulator
