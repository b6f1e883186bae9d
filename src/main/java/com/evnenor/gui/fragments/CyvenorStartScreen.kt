/*
 * A start screen that adds nothing of its own and takes all its behavior from
 * CyvenorStartScreenMain.
 */
package com.evnenor.gui.fragments

class CyvenorStartScreen : CyvenorStartScreenMain()
