/*
 * An empty interface: it declares no members, so implementing it adds no methods.
 */
package com.evnenor.tools.drawingtool

interface IDrawingToolLineListener
{

}
