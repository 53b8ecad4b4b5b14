/*
 * Part of the backend stand-in (stubs/server): the app's body encoding, server side. A body is
 * gzip + Base64 of the JSON with the key folded in (see RetrofitManager.encryptionValue); decode
 * is its inverse.
 */
package backend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

final class Wire {
    /** The key both sides use before a session has its own. */
    static final String BUILT_IN_KEY = "-SAFG-";

    private Wire() {}

    static String zip(String s) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                gz.write(s.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String unzip(String s) throws IOException {
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(s)))) {
            return new String(gz.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }

    static String encode(String json, String key) {
        int k = key.length();
        String z = zip(json);
        String ssk = z.length() < k ? zip(z + key) : zip(z.substring(0, k) + key + z.substring(k));
        int i = Math.min(k, ssk.length());
        return ssk.substring(i - 2, ssk.length() - 2) + ssk.substring(0, i - 2) + ssk.substring(ssk.length() - 2);
    }

    /** The JSON in body, or null when body was not encoded with key. */
    static String decode(String body, String key) {
        try {
            int i = Math.min(key.length(), body.length());
            String ssk = body.substring(body.length() - i, body.length() - 2) + body.substring(0, body.length() - i)
                    + body.substring(body.length() - 2);
            String withKey = unzip(ssk);
            if (!withKey.contains(key)) return null;
            return unzip(withKey.replace(key, ""));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
