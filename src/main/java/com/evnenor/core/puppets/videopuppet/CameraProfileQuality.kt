/*
 * Camera profile qualities, each carrying an integer code. The order of declaration and the order
 * of the codes differ, so an ordinal cannot stand in for a value.
 */
package com.evnenor.core.puppets.videopuppet

enum class CameraProfileQuality private constructor(val value: Int) {
    Quality_8KUHD(13),
    Quality_4KDCI(10),
    Quality_2160P(8),
    Quality_QHD(11),
    Quality_2K(12),
    Quality_1080P(6),
    Quality_720P(5),
    Quality_480P(4),
    Quality_VGA(9),
    Quality_QVGA(7),
    Quality_CIF(3),
    Quality_QCIF(2);
}
