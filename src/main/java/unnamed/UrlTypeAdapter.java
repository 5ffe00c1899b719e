/*
 * Gson adapter that writes a URL as its external-form string, or JSON null, and reads it back.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.URL;

public final class UrlTypeAdapter extends TypeAdapter<URL> {
  @Override public void write(JsonWriter out, URL value) throws IOException {
    out.value(value == null ? null : value.toExternalForm());
  }

  @Override public URL read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String nextString = in.nextString();
    // A JSON null and the literal string "null" both read as null; any other bad string makes new
    // URL throw MalformedURLException, which is an IOException.
    return "null".equals(nextString)
        ? null
        : new URL(nextString);
  }
}
