package com.evnenor.portal.enums;

/**
 * Eleven presentation states, two of them errors, grouped by upload, import, compression and ready
 * stages, each constant taking a text label.
 */
public enum PresentationStatus {
    ERROR             ("ERROR"),
    IMPORTING_ERROR   ("Importing Error"),

    UPLOADING         ("UPLOADING"),
    UPLOADED          ("UPLOADED"),
    IMPORTING         ("IMPORTING"),
    IMPORTED          ("IMPORTED"),

    PENDING           ("PENDING"),
    COMPRESSING       ("COMPRESSING"),
    COMPRESSED        ("COMPRESSED"),
    READY             ("READY"),
    COLLABORATION     ("COLLABORATION");

    PresentationStatus(String value) {}
}
