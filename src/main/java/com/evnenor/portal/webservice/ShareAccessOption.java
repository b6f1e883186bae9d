/*
 * Access levels used as keys of the sharing permissions map in PresSharingOptions.
 */
package com.evnenor.portal.webservice;

public enum ShareAccessOption
{
    PUBLIC, PRIVATE, UNLISTED, ORG_LISTED, ORGANISATION, CUSTOM
}
