/*
 * Empty interface marked deprecated; it declares no members for implementers to provide.
 */
package com.evnenor.cloudservices.projectExporter

@Deprecated("")
interface IExportViewModel {

}
