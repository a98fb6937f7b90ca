/*
 * Stand-in for the app's backend, for tests and local runs: the images the replies point at.
 * GET /images/{kind}/{name}.png is a plain one-colour PNG drawn here (colour from the name, size
 * from the kind); no artwork. GET /images/upload/{key} returns an avatar uploaded through
 * `POST users` (multipart), as uploaded.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves one-colour PNGs sized by kind, 64×64 for an unknown kind, with the hue taken from the
 * hash of "kind/name"; each path is drawn once and then served from the cache, while uploaded
 * files are read from the Store under its lock.
 */
final class Placeholders {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Map<String, int[]> SIZES = Map.of(
            "cover", new int[]{90, 120}, "banner", new int[]{150, 100}, "wide", new int[]{160, 90},
            "page", new int[]{90, 160}, "thumb", new int[]{80, 80}, "button", new int[]{160, 60});
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Placeholders() {}

    static void serve(HttpExchange ex, Store s) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring("/images/".length()).split("/");
        if (parts.length != 2 || !ex.getRequestMethod().equals("GET")) {
            StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (parts[0].equals("upload")) {
            Http.Upload up;
            synchronized (s) {
                up = s.uploads.get(parts[1]);
            }
            if (up == null) StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else StubServer.send(ex, 200, up.contentType, up.bytes);
            return;
        }
        if (!parts[1].endsWith(".png")) {
            StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Cache-Control", "max-age=86400");
        StubServer.send(ex, 200, "image/png", CACHE.computeIfAbsent(parts[0] + "/" + parts[1], k -> png(parts[0], k)));
    }

    static byte[] png(String kind, String key) {
        int[] size = SIZES.getOrDefault(kind, new int[]{64, 64});
        float hue = (key.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size[1]; y++) for (int x = 0; x < size[0]; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
