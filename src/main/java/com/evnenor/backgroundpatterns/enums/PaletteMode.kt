/*
 * Names four fixed palette modes as enum constants, compared by identity.
 */
package com.evnenor.backgroundpatterns.enums

enum class PaletteMode { Basic, Extended, Custom, Hex }
