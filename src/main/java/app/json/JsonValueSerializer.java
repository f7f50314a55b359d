package app.json;

import java.lang.reflect.Type;

import app.jsonapi.JsonGenerator;
import app.jsonapi.JsonSerializer;

import springfox.documentation.spring.web.json.Json;

public final class JsonValueSerializer implements JsonSerializer {

    public static final JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public final void write(JsonGenerator writer, Object value, Object object, Type type, int features) {
        // Only springfox Json values are accepted; their JSON text is written to the output as is,
        // unquoted.
        writer.getWriter().write(((Json) value).value());
    }
}
