package com.evnenor.collaboration

/**
 * An interface that is implemented by other classes that represent the details of a ConnectionError
 */
interface IConnectionErrorDetails
