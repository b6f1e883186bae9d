/*
 * Marker interface with no members, implemented by ObjectViewHelper.
 */
package com.evnenor.tools.selecttool.objectview

interface IObjectViewHelper
