/*
 * Encodes an IFile for kotlinx.serialization as one string, the same form it parcels as.
 * asString() writes it, and IFile.from() rebuilds it, so content URIs return as UriFile and others
 * as PathFile.
 */
package com.weltaren.whiteboard.sdk.api.filesystem

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IFileSerializer : KSerializer<IFile> {

  /**
   * A primitive string kind, so formats write a bare string rather than an object.
   */
  override val descriptor: SerialDescriptor =
          PrimitiveSerialDescriptor("IFile", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): IFile =
          IFile.from(decoder.decodeString())

  override fun serialize(encoder: Encoder, value: IFile) {
    encoder.encodeString(value.asString())
  }
}
