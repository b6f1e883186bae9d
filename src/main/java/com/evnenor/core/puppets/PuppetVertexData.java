/*
 * Empty public class with no fields or methods.
 */
package com.evnenor.core.puppets;

public class PuppetVertexData {
}
