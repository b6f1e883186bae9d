/*
 * Final class with no fields or methods, so it has no behavior.
 */
package com.fasterxml.aalto;

public final class AaltoInputProperties 
{
}
