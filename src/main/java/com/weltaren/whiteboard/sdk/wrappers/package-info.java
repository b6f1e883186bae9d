/**
 * Marks the package so its API, fields and parameters are treated as non-null by default.
 */
@NonNullApi
@NonNullFields
@ParametersAreNonnullByDefault
package com.weltaren.whiteboard.sdk.wrappers;

import com.weltaren.whiteboard.sdk.annotations.NonNullApi;
import com.weltaren.whiteboard.sdk.annotations.NonNullFields;

import javax.annotation.ParametersAreNonnullByDefault;
