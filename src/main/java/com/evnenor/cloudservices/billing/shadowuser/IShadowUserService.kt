/*
 * Empty interface that ShadowUserService implements; it declares no members.
 */
package com.evnenor.cloudservices.billing.shadowuser

interface IShadowUserService
