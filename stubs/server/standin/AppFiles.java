/*
 * Files the stand-in app API serves (see AppApi): placeholder pictures, one solid colour
 * each (the colour follows the picture's path), and a small placeholder package for the .apk
 * download addresses.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Pictures are one flat colour each, and the package is a zip holding only a text file, so no
 * device could install it.
 */
final class AppFiles {

    /** A PNG for /img/<kind>/<name>.png: banners wide, screenshots tall, others square. */
    static byte[] png(String path) {
        int w = 96, h = 96;
        if (path.startsWith("/img/banner/")) { w = 320; h = 140; }
        if (path.startsWith("/img/shot/")) { w = 120; h = 200; }
        if (path.startsWith("/img/info/")) { w = 160; h = 100; }
        return ToolboxMedia.png(w, h, 0x808080 | (path.hashCode() & 0x7f7f7f));
    }

    /** A zip in the place of the app's package; it names the app and says it is a placeholder. */
    static byte[] apk(String title) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder package for " + title + " from the stand-in server.\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
