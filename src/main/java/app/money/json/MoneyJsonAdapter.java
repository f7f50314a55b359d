/*
 * Converts Money values to and from a JSON object with a numberStripped amount and a currency
 * code; the single shared INSTANCE serves both directions.
 */
package app.money.json;

import app.codec.holder.ObjectParser;

import deserializer.ValueDeserializer;

import java.lang.reflect.Type;
import java.math.BigDecimal;

import javax.money.Monetary;

import jsonmodel.JsonMap;

import org.javamoney.moneta.Money;

import serializer.JsonGenerator;
import serializer.JsonSerializer;
import serializer.SerializeBuffer;

public final class MoneyJsonAdapter implements JsonSerializer, ValueDeserializer {
    public static final MoneyJsonAdapter INSTANCE = new MoneyJsonAdapter();

    @Override
    public final Object deserialize(ObjectParser parser, Type type, Object fieldName) {
        String currencyCode;
        JsonMap json = parser.parseObject();
        Object currency = json.get("currency");
        if (currency instanceof JsonMap) {
            currencyCode = ((JsonMap) currency).getString("currencyCode");
        } else {
            currencyCode = null;
            if (currency instanceof String) {
                currencyCode = (String) currency;
            }
        }
        Object amount = json.get("numberStripped");
        if (!(amount instanceof BigDecimal)) {
            throw new UnsupportedOperationException();
        }
        return Money.of((BigDecimal) amount, Monetary.getCurrency(currencyCode, new String[0]));
    }

    @Override
    public final int getFastMatchToken() {
        return 0;
    }

    @Override
    public final void write(JsonGenerator jsonGenerator, Object value, Object fieldName, Type type, int features) {
        Money money = (Money) value;
        if (money == null) {
            jsonGenerator.writeNull();
            return;
        }
        SerializeBuffer out = jsonGenerator.out;
        // The object opens with the numberStripped field, then the currency code field, and 125 ('}')
        // closes the object.
        out.writeFieldValue('{', "numberStripped", money.getNumberStripped());
        out.writeFieldValue(',', "currency", money.getCurrency().getCurrencyCode());
        out.write(125);
    }
}
