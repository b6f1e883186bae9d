/*
 * Implements the method-less IProjectDataValidator; its constructor's body is empty.
 */
package com.valteTra.projectvalidator;

class ProjectDataValidator implements IProjectDataValidator
{
    public ProjectDataValidator()
    {

    }
}
