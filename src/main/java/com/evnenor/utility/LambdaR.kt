/*
 * Declares a generic interface over R with no members.
 */
package com.evnenor.utility

interface LambdaR<R>
