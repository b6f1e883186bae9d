/*
 * Member-less interface that groups math tool controllers under IToolController.
 */
package com.evnenor.tools.mathtools.interfaces

import com.evnenor.tools.IToolController

public interface IMathToolsController : IToolController{
}
