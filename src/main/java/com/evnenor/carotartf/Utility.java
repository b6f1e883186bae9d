/*
 * Declares an empty public class with no fields or methods.
 */
package com.evnenor.carotartf;

public class Utility {}
