/*
 * An empty class that holds no fields, constants or methods.
 */
package com.evnenor.cloudservices.licenseserver.bytebot.com.google.api.services.bytebot.v1;

@SuppressWarnings("javadoc")
public class ByteBotScopes {

}
