/*
 * Declares an empty class with no members or behavior.
 */
package com.evnenor.projectcreate

class EmptyProjectInitializer
{
}
