/*
 * Joins the tool controller and touch listener contracts, adding no members.
 */
package com.evnenor.tools.handtool.interfaces

import com.evnenor.tools.IToolController
import com.evnenor.utility.ITouchListener

interface IHandToolController : IToolController, ITouchListener
