/*
 * CRC-32 implementation of CrcCombineFunction that hands each combine call to SdkCrc32Checksum.
 */
package unnamed;

import software.amazon.awssdk.checksums.internal.CrcCombineFunction;
import software.amazon.awssdk.checksums.internal.SdkCrc32Checksum;

/**
 * Checksum combine function that combines CRC-32 checksums.
 */
public final class Crc32CombineFunction implements CrcCombineFunction {
  /**
   * Returns SdkCrc32Checksum.combine's result, with all three arguments, crc2Len included, passed
   * through unchanged.
   */
  @Override
  public final long combine(long crc1, long crc2, long crc2Len) {
    return SdkCrc32Checksum.combine(crc1, crc2, crc2Len);
  }
}
