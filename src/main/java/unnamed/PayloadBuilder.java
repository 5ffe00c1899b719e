package unnamed;

import android.util.Base64;

import org.json.JSONObject;

/**
 * The QR code payload cipher, keyed with the session key. A JSON object is enciphered (XOR with
 * the key, then Base64); anything else is taken as scanned text and deciphered back to the JSON
 * object, or null when it is not one.
 */
public class PayloadBuilder {

    public static String build(String key, String data) {
        try {
            // The direction is chosen by a leading brace, ignoring whitespace.
            if (data.trim().startsWith("{")) {
                return Base64.encodeToString(xor(data.getBytes("UTF-8"), key), Base64.NO_WRAP);
            }
            String json = new String(xor(Base64.decode(data, Base64.DEFAULT), key), "UTF-8");
            // This parses only to reject a decoded text that is not a JSON object. The exception
            // turns into null.
            new JSONObject(json);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] xor(byte[] bytes, String key) throws Exception {
        byte[] k = key.getBytes("UTF-8");
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The key repeats over the data. With a 5-byte key, byte 7 uses key byte 2.
            out[i] = (byte) (bytes[i] ^ k[i % k.length]);
        }
        return out;
    }
}
