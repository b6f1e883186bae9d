/*
 * A deletable native job that reports its result through a completion callback.
 */
package com.weltaren.whiteboard.sdk.source.common.async

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable

interface IAsyncJobSWIGWrapper<TResult> : IDeletable {
    operator fun invoke(completionHandler: (TResult) -> Unit)
}
