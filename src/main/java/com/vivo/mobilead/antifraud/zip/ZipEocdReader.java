/*
 * Locates the ZIP end-of-central-directory record at the tail of a file and reads fields from it.
 * findEndOfCentralDirectory first tries a record with no comment, then rereads up to 65535 comment
 * bytes plus the 22-byte record and scans backwards. It returns the record as a little-endian
 * buffer starting at the signature, paired with its absolute file offset. The getters read the
 * central directory size and offset from that buffer, and hasZip64Locator checks the 20 bytes just
 * before that offset.
 */
package com.vivo.mobilead.antifraud.zip;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import strings.runtime.codec.text.decoder.PrimaryStringDecoder;
import strings.runtime.codec.text.decoder.SecondaryStringDecoder;

public final class ZipEocdReader {
  /**
   * EOCD signature bytes read as a little-endian int.
   */
  private static final int EOCD_SIGNATURE = 101010256;
  private static final int MAX_COMMENT_LENGTH = 65535;
  private static final int EOCD_MIN_SIZE = 22; // without comment
  /**
   * Locator signature as RandomAccessFile.readInt reads it, big-endian, which is how
   * hasZip64Locator compares it.
   */
  private static final int ZIP64_LOCATOR_SIGNATURE = 1347094023;
  private static final int ZIP64_LOCATOR_SIZE = 20;
  private static final int COMMENT_LENGTH_OFFSET = 20; // offset within EOCD
  private static final int CD_SIZE_OFFSET = 12; // offset within EOCD
  private static final int CD_OFFSET_OFFSET = 16; // offset within EOCD

  /**
   * Expects a little-endian buffer positioned at the start of the record, as
   * findEndOfCentralDirectory returns it; the field is masked to an unsigned 32-bit value.
   */
  public static long getCentralDirectoryOffset(ByteBuffer eocd) {
    checkLittleEndian(eocd);
    return readUnsignedInt(eocd, eocd.position() + CD_OFFSET_OFFSET);
  }

  public static long getCentralDirectorySize(ByteBuffer eocd) {
    checkLittleEndian(eocd);
    return readUnsignedInt(eocd, eocd.position() + CD_SIZE_OFFSET);
  }

  public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile raf) throws IOException {
    if (raf.length() < EOCD_MIN_SIZE) {
      return null;
    }

    // This cheap pass reads only the last 22 bytes, which covers archives with no comment.
    Pair<ByteBuffer, Long> result = searchEocd(raf, 0);
    if (result != null) return result;

    return searchEocd(raf, MAX_COMMENT_LENGTH);
  }

  private static Pair<ByteBuffer, Long> searchEocd(RandomAccessFile raf, int maxCommentLength) throws IOException{
    if (maxCommentLength < 0 || maxCommentLength > MAX_COMMENT_LENGTH) {
      throw new IllegalArgumentException(new StringBuilder(PrimaryStringDecoder.decode(new byte[]{}, 78))
          .append(maxCommentLength).toString());
    }
    long fileSize = raf.length();
    if (fileSize < EOCD_MIN_SIZE) {
      return null;
    }

    // Clamped so that small files are read from offset 0: a 100-byte file with a 65535 maximum
    // gives 78 comment bytes and a 100-byte footer.
    int actualCommentLength = (int) Math.min(maxCommentLength, fileSize - EOCD_MIN_SIZE);
    ByteBuffer footer = ByteBuffer.allocate(EOCD_MIN_SIZE + actualCommentLength);
    footer.order(ByteOrder.LITTLE_ENDIAN);

    long footerOffset = fileSize - footer.capacity();
    raf.seek(footerOffset);
    raf.readFully(footer.array(), footer.arrayOffset(), footer.capacity());

    int eocdOffset = findEocdOffset(footer);
    if (eocdOffset == -1) {
      return null;
    }
    ((Buffer) footer).position(eocdOffset);

    // slice starts at the found record but resets the byte order to big-endian, so little-endian
    // is set again.
    ByteBuffer eocdPlusComment = footer.slice();
    eocdPlusComment.order(ByteOrder.LITTLE_ENDIAN);

    return Pair.create(eocdPlusComment, footerOffset + eocdOffset);
  }

  public static final boolean hasZip64Locator(RandomAccessFile raf, long eocdOffset) throws IOException {
    // When the record starts within the first 20 bytes there is no room for a locator, so the
    // method returns false without reading.
    long locatorOffset = eocdOffset - ZIP64_LOCATOR_SIZE;
    if (locatorOffset < 0) {
      return false;
    }
    raf.seek(locatorOffset);
    return raf.readInt() == ZIP64_LOCATOR_SIGNATURE;
  }

  private static int findEocdOffset(ByteBuffer footer) {
    checkLittleEndian(footer);
    int capacity = footer.capacity();
    if (capacity < EOCD_MIN_SIZE) {
      return -1;
    }
    int lastPossibleOffset = capacity - EOCD_MIN_SIZE;
    int maxCommentLength = Math.min(lastPossibleOffset, MAX_COMMENT_LENGTH);
    // i is the comment length a candidate implies, and a match needs the record's own
    // comment-length field to equal i, so signature bytes inside a comment are skipped. A 10-byte
    // comment puts the record at capacity minus 32, where i is 10.
    for (int i = 0; i <= maxCommentLength; i++) {
      int eocdOffset = lastPossibleOffset - i;
      if (footer.getInt(eocdOffset) != EOCD_SIGNATURE) {
        continue;
      }
      int commentLength = readUnsignedShort(footer, eocdOffset + COMMENT_LENGTH_OFFSET);
      if (commentLength == i) {
        return eocdOffset;
      }
    }
    return -1;
  }

  private static void checkLittleEndian(ByteBuffer buffer) {
    if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
      throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 51));
    }
  }

  private static int readUnsignedShort(ByteBuffer buffer, int offset) {
    return buffer.getShort(offset) & 0xffff;
  }

  /**
   * The mask keeps values of 2^31 and above positive.
   */
  private static long readUnsignedInt(ByteBuffer buffer, int offset) {
    return buffer.getInt(offset) & 0xffffffffL;
  }
}
