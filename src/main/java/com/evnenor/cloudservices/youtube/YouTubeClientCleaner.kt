/*
 * Declares an empty class with no members, state or behavior.
 */
package com.evnenor.cloudservices.youtube

class YouTubeClientCleaner
