/*
 * Writes a springfox Json value into fastjson output as its raw string, with no quoting or
 * escaping, so pre-rendered JSON is embedded as it is; INSTANCE is a shared stateless instance.
 */
package app.json;

import java.lang.reflect.Type;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import springfox.documentation.spring.web.json.Json;

public final class JsonValueSerializer implements ObjectSerializer {

    public static final JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public final void write(JSONSerializer writer, Object value, Object object, Type type, int features) {
        writer.getWriter().write(((Json) value).value());
    }
}
