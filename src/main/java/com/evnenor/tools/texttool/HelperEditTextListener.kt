package com.evnenor.tools.texttool

import com.evnenor.tools.texttool.interfaces.OnHardwareKeyboardPressedListener

/**
 * Hardware keyboard listener of the text tool's hidden edit field: it hands the field the text
 * tool controller, whose edit mode and view model the field's back and arrow keys drive.
 */
class HelperEditTextListener(val controller: TextToolController) : OnHardwareKeyboardPressedListener
