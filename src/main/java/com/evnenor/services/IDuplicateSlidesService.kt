/*
 * Marker interface implemented by DuplicateSlidesService; it declares no members.
 */
package com.evnenor.services

interface IDuplicateSlidesService
