/**
 * Makes the package's API, fields and parameters non-null by default.
 */
@NonNullApi
@NonNullFields
@ParametersAreNonnullByDefault
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.annotations.NonNullApi;
import com.weltaren.whiteboard.sdk.annotations.NonNullFields;

import javax.annotation.ParametersAreNonnullByDefault;
