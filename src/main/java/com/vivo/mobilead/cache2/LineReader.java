/*
 * Reads lines from a byte stream through a fixed buffer and decodes each line with the one charset
 * CacheIoUtils allows. readLine scans the buffered bytes for '\n'. When a line crosses a refill,
 * it collects the line in a growing byte stream. fill is the only refill point and throws
 * EOFException at end of input. readLine and close both lock on the wrapped stream. close releases
 * the buffer, so later readLine calls fail.
 */
package com.vivo.mobilead.cache2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import strguard.runtime.codec.text.decoder.PrimaryStringDecoder;
import strguard.runtime.codec.text.decoder.SecondaryStringDecoder;

public class LineReader implements Closeable {
    private final InputStream in;
    private final Charset charset;
    private byte[] buf;
    private int pos;
    private int end;

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            // throw null raises a NullPointerException.
            throw null;
        } else if (capacity < 0) {
            throw new IllegalArgumentException(PrimaryStringDecoder.decode(new byte[]{}, 190));
        } else if (charset.equals(CacheIoUtils.charset)
                ) {
            this.in = in;
            this.charset = charset;
            this.buf = new byte[capacity];
        } else {
            throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 34));
        }
    }

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Overwrites the whole buffer, so callers must have used up pos..end first. A read of zero
     * bytes leaves pos equal to end.
     */
    private void fill() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            pos = 0;
            end = result;
        }
    }

    /**
     * Becomes true only after readLine reached end of input in the middle of an unterminated line,
     * because end is set to -1 just before the refill that threw.
     */
    public boolean isEndOfStream() {
        return end == -1;
    }

    public String readLine() throws IOException {
        synchronized (in) {
            // buf is null only after close.
            if (this.buf == null) {
                throw new IOException(PrimaryStringDecoder.decode(new byte[]{}, 35));
            } else {
                if (pos >= end) {
                    fill();
                }

                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // A '\r' just before '\n' is dropped only if it lies in the same buffered
                        // stretch. For example, bytes "ab\r\ncd" with pos 0 give lineEnd 2, return
                        // "ab" and leave pos at 4.
                        int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                        String res = new String(buf, pos, lineEnd - pos, charset.name());
                        pos = i + 1;
                        return res;
                    }
                }

                // Slow path for a line that runs past the buffered bytes. The extra 80 bytes of
                // capacity leave room for the rest of the line.
                ByteArrayOutputStream out = new ByteArrayOutputStream(80 + (end - pos)) {
                    @Override
                    public String toString() {
                        // The trailing '\r' is stripped here because it may have come from the
                        // previous buffer before the '\n' arrived in the next one.
                        int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;

                        try {
                            return new String(buf, 0, length, charsetOf(LineReader.this).name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while (true) {
                    // After the first round pos is 0, so each refilled buffer with no newline is
                    // appended whole.
                    out.write(buf, pos, end - pos);

                    // Mark unterminated line in case fill() throws EOFException or IOException.
                    end = -1;

                    // If input ends here, the EOFException propagates and the bytes collected so
                    // far are not returned.
                    fill();

                    for (int i = pos; i != end; ++i) {
                        if (buf[i] == '\n') {
                            // Skips the write when the '\n' is the first byte after the refill.
                            if (i != pos) out.write(buf, pos, i - pos);
                            pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets the anonymous ByteArrayOutputStream reach the reader's charset.
     */
    public static Charset charsetOf(LineReader reader) {
        return reader.charset;
    }

    @Override
    public void close() throws IOException {
        // Only the first close nulls the buffer and closes the stream; later calls do nothing.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }
}
