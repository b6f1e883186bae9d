/*
 * Lists six export output kinds, from image to GIF.
 */
package com.evnenor.cloudservices.projectExporter;

public enum ExportType {
    Image,
    Pdf,
    Video,
    Project,
    TXT,
    GIF
}
