/*
 * Declares an empty marker interface; implementing it requires no members.
 */
package com.evnenor.tools.engagementapps.interfaces

interface IAppTouchDetector
