/*
 * Marker interface implemented by FlipService; it declares no members.
 */
package com.evnenor.services

interface IFlipService
