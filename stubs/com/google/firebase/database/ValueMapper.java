// Part of the Realtime Database stand-in (com.google.firebase.database): turns Java values into the
// JSON tree and back as the SDK's mapper does. A POJO goes in as the map of its public getters
// (getX, isX) and public fields, null ones left out; a map comes out as a POJO through the no-arg
// constructor and its setters (setX) or public fields, keys it has no place for left out.
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ValueMapper {

    private ValueMapper() {
    }

    static JsonElement toJson(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof String || value instanceof Character) return new JsonPrimitive(value.toString());
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Enum) return new JsonPrimitive(((Enum<?>) value).name());
        JsonObject object = new JsonObject();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) put(object, String.valueOf(entry.getKey()), entry.getValue());
            return object;
        }
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) array.add(toJson(item));
            return array;
        }
        // An array reaches this getter path and comes out as an empty object, since arrays have no
        // getters or fields of their own; the SDK rejects arrays and asks for Lists.
        try {
            for (Method method : value.getClass().getMethods()) {
                String property = getterProperty(method);
                if (property != null) put(object, property, method.invoke(value));
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) put(object, field.getName(), field.get(value));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Failed to read " + value.getClass().getName(), e);
        }
        return object;
    }

    static Object toJava(JsonElement element) {
        if (element.isJsonNull()) return null;
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) map.put(entry.getKey(), toJava(entry.getValue()));
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) list.add(toJava(item));
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isString()) return primitive.getAsString();
        BigDecimal number = primitive.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException e) {
            return number.doubleValue();
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        return (T) convertTo(value, type);
    }

    private static void put(JsonObject object, String key, Object value) {
        JsonElement element = toJson(value);
        if (!element.isJsonNull()) object.add(key, element);
    }

    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class) return null;
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (name.startsWith("get") && name.length() > 3 && type != void.class) return decapitalize(name.substring(3));
        if (name.startsWith("is") && name.length() > 2 && (type == boolean.class || type == Boolean.class)) return decapitalize(name.substring(2));
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convertTo(Object value, Class<?> type) {
        if (value == null) return null;
        Class<?> boxed = type == long.class ? Long.class : type == int.class ? Integer.class
                : type == double.class ? Double.class : type == float.class ? Float.class
                : type == boolean.class ? Boolean.class : type;
        if (boxed.isInstance(value)) return value;
        if (value instanceof Number && boxed == Long.class) return ((Number) value).longValue();
        // Narrows with no range check, so 3000000000L becomes -1294967296; the SDK throws when a
        // number is outside the int range.
        if (value instanceof Number && boxed == Integer.class) return ((Number) value).intValue();
        if (value instanceof Number && boxed == Double.class) return ((Number) value).doubleValue();
        if (value instanceof Number && boxed == Float.class) return ((Number) value).floatValue();
        if (value instanceof String && type.isEnum()) return Enum.valueOf((Class) type, (String) value);
        if (value instanceof Map) return toBean((Map<String, Object>) value, type);
        // This and the toBean error are IllegalArgumentException, where the SDK throws
        // DatabaseException.
        throw new IllegalArgumentException("Failed to convert a value of type " + value.getClass().getName() + " to " + type.getName());
    }

    private static Object toBean(Map<String, Object> map, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() == null) continue;
                String setterName = "set" + Character.toUpperCase(entry.getKey().charAt(0)) + entry.getKey().substring(1);
                Method setter = null;
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setterName) && method.getParameterCount() == 1) setter = method;
                }
                if (setter != null) {
                    setter.invoke(bean, convertTo(entry.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                // A key with neither a setter nor a public field is dropped silently; the SDK by
                // default logs a warning for each.
                for (Field field : type.getFields()) {
                    if (field.getName().equals(entry.getKey()) && !Modifier.isStatic(field.getModifiers())) {
                        field.set(bean, convertTo(entry.getValue(), field.getType()));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Failed to convert a map to " + type.getName(), e);
        }
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
