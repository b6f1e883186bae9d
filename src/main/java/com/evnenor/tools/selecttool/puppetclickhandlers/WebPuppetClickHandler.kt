/*
 * Stores a puppets views provider and an edit web puppet view model as public properties; the
 * class adds no methods of its own.
 */
package com.evnenor.tools.selecttool.puppetclickhandlers

import com.evnenor.core.PuppetsViewsProvider
import com.evnenor.tools.webpuppettool.EditWebPuppetViewModel

class WebPuppetClickHandler(val viewsProvider: PuppetsViewsProvider,
                            val editWebPuppetViewModel: EditWebPuppetViewModel): IWebPuppetClickHandler {

 }
