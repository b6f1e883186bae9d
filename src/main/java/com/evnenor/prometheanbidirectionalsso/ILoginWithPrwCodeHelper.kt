/*
 * Empty marker interface implemented by LoginWithPrwCodeHelper; it declares no members.
 */
package com.evnenor.prometheanbidirectionalsso

interface ILoginWithPrwCodeHelper
