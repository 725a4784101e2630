/*
 * Converts between org.json values and Java objects by reflection: convert walks a target type
 * recursively (scalars, arrays, collections, maps, then beans field by field) and toJson walks an
 * object the same way in reverse. The public methods only wrap these two and turn any failure into
 * IllegalArgumentException.
 */
package com.elrorex.common.parser;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps JSON onto models and back by field name: a JSON key fills the field of the same name
 * (superclass fields included). A value that does not fit its field is skipped.
 */
public final class JsonParser {

    private JsonParser() {
    }

    /**
     * The text must be a JSON object; malformed JSON or a type without an accessible no-argument
     * constructor ends in IllegalArgumentException.
     */
    public static <T> T parse(String json, Class<T> type) {
        try {
            return type.cast(convert(new JSONObject(json), type));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The text must be a JSON array; a null element gives a null entry in the list.
     */
    public static <T> List<T> parseList(String json, Class<T> type) {
        try {
            JSONArray array = new JSONArray(json);
            List<T> list = new ArrayList<T>();
            for (int i = 0; i < array.length(); i++) {
                list.add(type.cast(convert(array.opt(i), type)));
            }
            return list;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A null gives "null", and a string comes back as is without quotes, since only objects and
     * arrays are serialised as JSON text.
     */
    public static String objectToString(Object value) {
        try {
            return String.valueOf(toJson(value));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object convert(Object value, Type type) throws Exception {
        // Null and JSON null end the recursion; a primitive field then keeps its default.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        // A parameterised type such as List<String> is matched by its raw class; its arguments are
        // read later through typeArgument.
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (raw == String.class || raw == CharSequence.class) {
            return value.toString();
        } else if (raw == int.class || raw == Integer.class) {
            // A number is narrowed, so 3.9 becomes 3; a string is trimmed and parsed, so " 42 "
            // becomes 42 and "abc" throws, which leaves the field at its default.
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
        } else if (raw == long.class || raw == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
        } else if (raw == double.class || raw == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
        } else if (raw == boolean.class || raw == Boolean.class) {
            // Boolean.valueOf is true only for "true" in any case, so "1" or "yes" give false.
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString().trim());
        } else if (raw == BigDecimal.class) {
            return new BigDecimal(value.toString().trim());
        } else if (raw == Date.class) {
            // Dates travel as epoch milliseconds, matching what toJson writes.
            return new Date(value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim()));
        } else if (raw == Object.class) {
            return value;
        } else if (raw.isArray() || Collection.class.isAssignableFrom(raw)) {
            JSONArray array = (JSONArray) value;
            // Element type comes from the array component or the first type argument; a raw List
            // yields raw JSON values.
            Type element = raw.isArray() ? raw.getComponentType() : typeArgument(type, 0);
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.opt(i), element));
            }
            // Every Collection becomes an ArrayList, so a field declared as a Set cannot take it
            // and keeps its default.
            if (!raw.isArray()) {
                return list;
            }
            Object result = Array.newInstance(raw.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                // Array.set unboxes into primitive arrays; a null element there throws and the
                // whole field is skipped.
                Array.set(result, i, list.get(i));
            }
            return result;
        } else if (Map.class.isAssignableFrom(raw)) {
            JSONObject json = (JSONObject) value;
            Map<String, Object> map = new HashMap<String, Object>();
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                // Keys stay strings; values take the map's second type argument.
                map.put(key, convert(json.opt(key), typeArgument(type, 1)));
            }
            return map;
        }
        JSONObject json = (JSONObject) value;
        // A bean needs a no-argument constructor; fields it initialises keep those values when the
        // JSON lacks their key.
        Object bean = raw.getDeclaredConstructor().newInstance();
        // Walks from the class up its superclasses, so inherited fields are filled too; a name
        // declared at two levels is set at both from the same key.
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static and transient fields are never read, and JSON keys without a matching
                // field are ignored.
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || !json.has(field.getName())) {
                    continue;
                }
                try {
                    Object fieldValue = convert(json.opt(field.getName()), field.getGenericType());
                    // A null is not written into a primitive field, which would throw, so "age":
                    // null leaves an int at its prior value.
                    if (fieldValue != null || !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(bean, fieldValue);
                    }
                } catch (Exception e) {
                    // the field keeps its default
                }
            }
        }
        return bean;
    }

    private static Type typeArgument(Type type, int index) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
    }

    private static Object toJson(Object value) throws JSONException, IllegalAccessException {
        if (value == null) {
            return JSONObject.NULL;
        } else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Collection || value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            Object[] items = value instanceof Collection ? ((Collection<?>) value).toArray() : null;
            int length = items != null ? items.length : Array.getLength(value);
            for (int i = 0; i < length; i++) {
                array.put(toJson(items != null ? items[i] : Array.get(value, i)));
            }
            return array;
        } else if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Map keys become strings via String.valueOf, so a key of 7 is written as "7".
                json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return json;
        }
        JSONObject json = new JSONObject();
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Synthetic fields, such as an inner class's reference to its outer instance, are
                // left out.
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                    field.setAccessible(true);
                    Object fieldValue = field.get(value);
                    // Null fields are omitted rather than written as null, so parsing the result
                    // back leaves them at their defaults.
                    if (fieldValue != null) {
                        json.put(field.getName(), toJson(fieldValue));
                    }
                }
            }
        }
        return json;
    }
}
