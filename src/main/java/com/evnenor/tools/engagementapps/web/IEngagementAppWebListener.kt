/*
 * Declares an empty interface with no members.
 */
package com.evnenor.tools.engagementapps.web

interface IEngagementAppWebListener
