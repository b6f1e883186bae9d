/*
 * Declares IProjectLoadFinisher, an interface with no members that the load finisher classes
 * implement.
 */
package com.evnenor.animationprojectload.openproject.loadfinishers

interface IProjectLoadFinisher
