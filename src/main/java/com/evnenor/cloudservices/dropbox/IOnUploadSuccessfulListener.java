/*
 * Declares an empty listener interface that requires no methods.
 */
package com.evnenor.cloudservices.dropbox;

public interface IOnUploadSuccessfulListener
{
}
