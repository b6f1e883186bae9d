/*
 * An IProjectLoadFinisher with no constructor parameters and no members of its own.
 */
package com.evnenor.animationprojectload.openproject.loadfinishers

class StartCollaborationProjectLoadFinisher : IProjectLoadFinisher
