/*
 * Adapts a Runnable into a Kotlin function that calls its run method.
 */
@file:JvmName("RenderSchedulerKt")

package com.evnenor.gui.puppets.rendering.scheduling

internal fun Runnable.asCallback(): () ->Unit = {this.run()}
