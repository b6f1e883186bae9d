/*
 * Makes GraphicPuppetType an alias of NewGraphicPuppetType, so both names denote one type.
 */
package com.weltaren.whiteboard.sdk.api.importer

import com.weltaren.whiteboard.sdk.source.wrappers.NewGraphicPuppetType

typealias GraphicPuppetType = NewGraphicPuppetType
