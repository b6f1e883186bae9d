/*
 * Declares an empty constants class with no members in the utility package.
 */
package com.evnenor.utility;

public class GlobalConstants {
}
