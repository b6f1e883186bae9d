/*
 * Declares an empty marker type that both resize operation data classes implement.
 */
package com.evnenor.tools.selecttool.manipulationtool.resizers.data

interface IResizeOperationData
