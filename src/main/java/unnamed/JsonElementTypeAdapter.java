/*
 * Converts between Gson JSON trees and token streams. read consumes exactly one value from a
 * JsonReader and builds a JsonElement for it. write walks a tree and emits matching tokens to a
 * JsonWriter. Both methods call themselves for every array element and object member, so recursion
 * depth follows nesting depth.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class JsonElementTypeAdapter extends TypeAdapter<JsonElement> {

    @Override
    public JsonElement read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BOOLEAN:
                return new JsonPrimitive(in.nextBoolean());
            case STRING:
                return new JsonPrimitive(in.nextString());
            case NUMBER:
                // The number stays as its raw text inside a LazilyParsedNumber, so no precision is
                // lost and conversion to a numeric type is put off; 1.10 keeps its trailing zero.
                return new JsonPrimitive(new LazilyParsedNumber(in.nextString()));
            case NULL:
                in.nextNull();
                return JsonNull.INSTANCE;

            case BEGIN_ARRAY:
                JsonArray a = new JsonArray();
                in.beginArray();
                while (in.hasNext()) {
                    JsonElement element = read(in);
                    a.add(element);
                }
                in.endArray();
                return a;

            case BEGIN_OBJECT:
                JsonObject object = new JsonObject();
                in.beginObject();
                while (in.hasNext()) {
                    object.add(in.nextName(), read(in));
                }
                in.endObject();
                return object;
            // A closing token, a name or end of input here means read was called where no value
            // starts, so it is rejected.
            case END_ARRAY:
            case END_OBJECT:
            case NAME:
            case END_DOCUMENT:
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void write(JsonWriter out, JsonElement value) throws IOException {
        // A Java null and JsonNull both come out as a JSON null.
        if ((value == null) || (value.isJsonNull())) {
            out.nullValue();
        } else if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            // Numbers are tested before booleans, and any other primitive is written as a string.
            if (primitive.isNumber())
                out.value(primitive.getAsNumber());
            else if (primitive.isBoolean())
                out.value(primitive.getAsBoolean());
            else out.value(primitive.getAsString());
        } else if (value.isJsonArray()) {
            out.beginArray();
            for (JsonElement e : value.getAsJsonArray())
                this.write(out, e);
            out.endArray();
        } else if (value.isJsonObject()) {
            out.beginObject();
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                out.name(e.getKey());
                write(out, e.getValue());
            }
            out.endObject();
        } else {
            throw new IllegalArgumentException("Couldn't write " + value.getClass());
        }
    }

}
