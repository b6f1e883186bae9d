/*
 * Declares an empty interface implemented by the selected puppets hand tool.
 */
package com.evnenor.tools.selecttool.selectionhandtool

interface ISelectedPuppetsHandTool {
}
