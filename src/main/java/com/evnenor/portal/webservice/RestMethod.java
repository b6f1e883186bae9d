/*
 * Operation tags written to the method field of the permission body models.
 */
package com.evnenor.portal.webservice;

public enum RestMethod
{
    POST,
    PUT,
    DELETE
}
