/*
 * Makes FitType an alias of ImportFitType, so both names denote one type.
 */
package com.weltaren.whiteboard.sdk.api.importer

import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType

typealias FitType = ImportFitType
