package com.weltaren.whiteboard.sdk.annotations

/**
 *  Annotation should be applied to all APIs which are not intended to be used by the partner developer.
 *  These should be only SDK-internal APIs.
 *  Not meant to be called outside internal modules, like -impl, -client, -source, etc.
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
    message = "This is an internal whiteboard SDK API that " +
            "should not be used from under a partner SDK's code. " +
            "It is subject to change with no notice."
)
/**
 * BINARY retention keeps the marker in compiled classes so opt-in checks still apply to callers in
 * other modules; it is not visible to reflection at runtime.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CONSTRUCTOR
)
annotation class InternalWhiteboardSdkApi
