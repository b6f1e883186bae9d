/*
 * Declares Timer as an empty class with no properties or methods.
 */
package com.evnenor.utility

class Timer
