/*
 * Abstract base with no members; it can only be used through subclasses.
 */
package com.evnenor.sources;

public abstract class AuthenticationObject {

}
