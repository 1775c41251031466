// Stand-in for ExoPlayer 2.10's DefaultExtractorsFactory (b.g.a.b.v0.e): reads the duration a
// media file's header states, from an MP4 movie header (moov/mvhd) or a WAV header (fmt/data).
package b.g.a.b.v0;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike ExoPlayer's factory, which builds extractors for many container formats, this only reads
 * a duration from MP4 and WAV headers and gives -1 for any other file. A file that ends at a box
 * or chunk boundary without the needed one also gives -1, while one cut inside a box throws
 * EOFException.
 */
public final class e {

    /** The duration in milliseconds, or -1 when the header is of no known kind. */
    public long readDurationMs(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        byte[] head = new byte[8];
        in.readFully(head);
        String first = new String(head, 4, 4, "ISO-8859-1");
        if (new String(head, 0, 4, "ISO-8859-1").equals("RIFF")) {
            return wavDuration(in);
        }
        long size = readUnsigned(head, 0);
        String type = first;
        while (true) {
            if (type.equals("moov")) {
                // a container: its children follow directly
            } else if (type.equals("mvhd")) {
                int version = in.readUnsignedByte();
                in.skipBytes(3 + (version == 1 ? 16 : 8));
                long timescale = in.readInt() & 0xFFFFFFFFL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                return timescale == 0 ? -1 : duration * 1000 / timescale;
            } else {
                skip(in, size - 8);
            }
            try {
                size = in.readInt() & 0xFFFFFFFFL;
            } catch (EOFException end) {
                return -1;
            }
            in.readFully(head, 4, 4);
            type = new String(head, 4, 4, "ISO-8859-1");
        }
    }

    private static long wavDuration(DataInputStream in) throws IOException {
        in.skipBytes(4); // "WAVE"
        long byteRate = 0;
        while (true) {
            byte[] id = new byte[4];
            try {
                in.readFully(id);
            } catch (EOFException end) {
                return -1;
            }
            long size = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
            String chunk = new String(id, "ISO-8859-1");
            if (chunk.equals("fmt ")) {
                in.skipBytes(8);
                byteRate = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
                skip(in, size - 12);
            } else if (chunk.equals("data")) {
                return byteRate == 0 ? -1 : size * 1000 / byteRate;
            } else {
                skip(in, size);
            }
        }
    }

    private static long readUnsigned(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFFL) << 24) | ((bytes[offset + 1] & 0xFFL) << 16)
                | ((bytes[offset + 2] & 0xFFL) << 8) | (bytes[offset + 3] & 0xFFL);
    }

    private static void skip(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            int skipped = in.skipBytes((int) Math.min(count, Integer.MAX_VALUE));
            if (skipped <= 0) {
                throw new EOFException();
            }
            count -= skipped;
        }
    }
}
