/*
 * Small PNG images for the stand-in server (goods pictures, banners, avatars): solid colour, with an
 * optional darker band pattern, encoded by hand (zlib + CRC) so no imaging library is needed.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Png {
    /** An image whose column x is the darker shade wherever dark[x * dark.length / width] is true. */
    public static byte[] image(int width, int height, int rgb, boolean[] dark) {
        byte[] rows = new byte[height * (1 + width * 3)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            rows[i++] = 0;
            for (int x = 0; x < width; x++) {
                boolean d = dark != null && dark[x * dark.length / width];
                int c = d ? (rgb >> 2) & 0x3f3f3f : rgb;
                rows[i++] = (byte) (c >> 16);
                rows[i++] = (byte) (c >> 8);
                rows[i++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes();
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
