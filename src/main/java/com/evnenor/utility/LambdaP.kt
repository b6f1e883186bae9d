package com.evnenor.utility

/**
 * Declares no members.
 */
interface LambdaP<P>
