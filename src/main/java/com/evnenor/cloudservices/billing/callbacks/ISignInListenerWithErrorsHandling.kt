/*
 * Combines sign-in callbacks and request-error callbacks into one listener type.
 */
package com.evnenor.cloudservices.billing.callbacks

import com.evnenor.cloudservices.IRequestErrorListener
import com.evnenor.cloudservices.ISignInListener

interface ISignInListenerWithErrorsHandling : ISignInListener, IRequestErrorListener
