/*
 * Declares a generic interface over P and R with no members.
 */
package com.evnenor.utility

interface LambdaPR<P, R>
