/*
 * Declares an empty internal interface that ErasingService implements.
 */
package com.evnenor.tools.globalerasertool.services

internal interface IErasingService
