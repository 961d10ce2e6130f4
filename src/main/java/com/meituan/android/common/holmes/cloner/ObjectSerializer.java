/*
 * Converts an arbitrary object graph into a tree of ObjectNode values for later JSON output.
 * serializeEntries walks a PayloadBean's inputs, serializes each one, and writes the node, any
 * thrown error and the elapsed time back into the bean. serialize creates a fresh identity cache
 * of visited objects and a fresh per-class field cache for each call, then serializeWithCache
 * recurses. fillValue turns simple values, text, enums, maps, collections, sparse arrays and
 * arrays into a node value, and when no value results fillFields reflects over instance fields. An
 * object met again within one call becomes a stub node carrying a reference hash instead of a
 * second full copy.
 */
package com.meituan.android.common.holmes.cloner;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SparseArrayCompat;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.meituan.android.common.holmes.bean.ObjectNode;
import com.meituan.android.common.holmes.bean.PayloadBean;
import com.meituan.android.common.holmes.util.ThrowableFormatter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * desc: 序列化工具类
 */
public final class ObjectSerializer {
    /**
     * A field carrying either modifier is left out by fillFields, so a static counter or a
     * transient cache never appears in the output.
     */
    private static final int SKIP_MODIFIERS = Modifier.STATIC | Modifier.TRANSIENT;
    /**
     * Matched with isAssignableFrom, so any Number subclass such as BigDecimal or AtomicInteger
     * also counts as simple and is stored as the raw object.
     */
    private static final Set<Class<?>> SIMPLE_TYPES = new HashSet<>();

    static {
        SIMPLE_TYPES.add(Number.class);
        SIMPLE_TYPES.add(Boolean.class);
        SIMPLE_TYPES.add(Character.class);
    }

    /**
     * Each input entry yields exactly one output under the same key, and a cost entry named
     * "serial_" plus that key, in milliseconds; for key "this" the cost key is "serial_this".
     */
    public static void serializeEntries(@NonNull PayloadBean payloadBean) {
        for (Map.Entry<String, Object> entry : payloadBean.getInputs().entrySet()) {
            long start = System.currentTimeMillis();
            ObjectNode result = null;
            try {
                result = serialize(entry.getValue());

            } catch (Throwable throwable) {
                payloadBean.addThrowable(throwable);

            }
            String key = entry.getKey();
            // Done after the catch so that a failing entry still appears in the outputs, with a
            // null node, while its throwable is recorded separately.
            payloadBean.getOutputs().put(key, result);
            payloadBean.addCost("serial_" + key, System.currentTimeMillis() - start);
        }
    }



    /**
     * 对外接口 将对象树序列化为对象树根结点
     */
    @Nullable
    public static ObjectNode serialize(@Nullable Object onceObject) throws IllegalAccessException {
        if (onceObject == null) {
            return null;
        }
        // Both caches live only for this call, so an object shared by two inputs of
        // serializeEntries is written out in full under each input.
        Map<Object, ObjectNode> cachedNodes = new IdentityHashMap<>(16);
        Map<Class<?>, List<Field>> cachedFieldList = new HashMap<>();
        // A named wrapper is unwrapped: its target is serialized and the node's class name is then
        // replaced by the wrapper's name.
        if (onceObject instanceof Wrappers.NamedTarget) {
            Wrappers.NamedTarget obj = (Wrappers.NamedTarget) onceObject;
            String targetMethodName = obj.getName();
            Object target = obj.getTarget();
            ObjectNode result = serializeWithCache(target, cachedNodes, cachedFieldList);
            result.setClassName(targetMethodName);
            return result;
        }
        return serializeWithCache(onceObject, cachedNodes, cachedFieldList);
    }

    /**
     * 开始序列化 serialize接收镜像目标对象
     * 给定镜像源 返回包装好的镜像结点（与镜像源对应）
     * <p>
     * d:
     * 该方法不封装{@link Wrappers.NamedTarget} 而是拆解镜像源具体内容返回
     *
     * @param origin         镜像源
     * @param cachedNodes    本次序列化 镜像目标对象缓存集合
     * @param cachedFieldMap 本次序列化 全局反射字段缓存集合
     * @return 镜像结点 by 镜像源
     */
    private static ObjectNode serializeWithCache(@Nullable Object origin, Map<Object, ObjectNode> cachedNodes,
                                                 Map<Class<?>, List<Field>> cachedFieldMap)
            throws IllegalAccessException {
        if (origin == null) {
            return null;
        }
        ObjectNode query = null;
        if (cachedNodes != null) {
            query = cachedNodes.get(origin);
        }
        // Seen before in this call: return a stub holding only the class name and refHashCode, and
        // stamp the same number onto the first node as its hashCode so the two can be linked; only
        // nodes referenced more than once get that stamp.
        if (query != null) {
            ObjectNode replay = new ObjectNode();
            replay.setClassName(query.getClassName());
            int hashCode = query.hashCode();
            query.setHashCode(Integer.valueOf(hashCode));
            replay.setRefHashCode(Integer.valueOf(hashCode));
            return replay;
        }
        // fillValue runs first; fillFields runs only if fillValue left the value null, either
        // because no branch matched or because it threw. Errors from both stages collect in the
        // same list on the node.
        ObjectNode objectNode = new ObjectNode();
        objectNode.setClassName(origin.getClass().getName());
        List<String> exceptions = new ArrayList<>();
        try {
            fillValue(origin, objectNode, cachedNodes, cachedFieldMap);
            // An empty map or collection still yields a non-null container here, so it is returned
            // without field reflection.
            if (objectNode.getValue() != null) {
                return objectNode;
            }
        } catch (Throwable e) {
            exceptions.add(ThrowableFormatter.format(e));
            objectNode.setExceptions(exceptions);
        }
        try {
            fillFields(origin, objectNode, cachedNodes, cachedFieldMap);
        } catch (Throwable e) {
            exceptions.add(ThrowableFormatter.format(e));
            objectNode.setExceptions(exceptions);
        }
        return objectNode;
    }

    private static void fillFields(@NonNull Object origin, ObjectNode objectNode, Map<Object, ObjectNode> cachedNodes,
                                   Map<Class<?>, List<Field>> cachedFieldMap)
            throws IllegalAccessException {
        // Registered before any field is visited, so a field pointing back to origin resolves to a
        // stub instead of recursing without end.
        cachedNodes.put(origin, objectNode);
        List<Field> fields = getCachedFields(origin.getClass(), cachedFieldMap);
        List<ObjectNode.FieldNode> fieldNodes = new ArrayList<>(fields.size());
        for (Field field : fields) {
            if ((field.getModifiers() & SKIP_MODIFIERS) != 0) {
                continue;
            }
            if (field.isSynthetic()) {
                continue;
            }
            // Fields named "this$..." are how Java stores an inner class's reference to its
            // enclosing instance; skipping them keeps the outer object out of each inner object's
            // tree.
            if (isOuterThisField(field)) {
                continue;
            }
            String fieldType = field.getType().getName();
            String fieldName = field.getName();
            ObjectNode.FieldNode fieldNode = new ObjectNode.FieldNode();
            fieldNode.setDeclaringClass(field.getDeclaringClass().getName());
            fieldNode.setType(fieldType);
            fieldNode.setName(fieldName);
            // If get throws, the exception leaves this method before setFields, so the caller
            // records it and the node ends up with no fields at all.
            ObjectNode fieldObj = serializeWithCache(field.get(origin), cachedNodes, cachedFieldMap);
            // A null field value is dropped entirely rather than emitted as a field with a null
            // value.
            if (fieldObj == null) {
                continue;
            }
            // The child node is flattened into the FieldNode: its fields take precedence over its
            // value, while its class name and exceptions are not copied.
            List<ObjectNode.FieldNode> subFields = fieldObj.getFields();
            Object fieldValue = fieldObj.getValue();
            if (subFields != null) {
                fieldNode.setFields(subFields);
            } else if (fieldValue != null) {
                fieldNode.setValue(fieldValue);
            }
            // Set only when the child was a stub, passing the back-reference on to the field.
            Integer hashCode = fieldObj.getRefHashCode();
            if (hashCode != null) {
                fieldNode.setRefHashCode(hashCode);
            }
            fieldNodes.add(fieldNode);
        }
        objectNode.setFields(fieldNodes);
    }

    private static boolean isOuterThisField(Field field) {
        return field.getName().startsWith("this$");
    }

    /**
     * Returns the class's own declared fields followed by those of each superclass up to, but not
     * including, Object, all made accessible; the list is built once per class per serialize call.
     */
    private static List<Field> getCachedFields(Class<?> clazz, Map<Class<?>, List<Field>> cachedFields) {
        List<Field> fieldList = cachedFields.get(clazz);
        if (fieldList == null) {
            fieldList = new LinkedList<>();
            collectAccessible(fieldList, clazz.getDeclaredFields());
            Class<?> superClass = clazz;
            // Assigns and tests in one step; the walk stops at Object or at null, which
            // getSuperclass returns for interfaces and for Object itself.
            while ((superClass = superClass.getSuperclass()) != Object.class && superClass != null) {
                collectAccessible(fieldList, superClass.getDeclaredFields());
            }
            cachedFields.put(clazz, fieldList);
        }
        return fieldList;
    }

    private static void collectAccessible(List<Field> fieldList, Field[] collected) {
        for (Field field : collected) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            fieldList.add(field);
        }
    }

    /**
     * True for primitive classes or any subclass of an entry in SIMPLE_TYPES; for example Integer
     * matches through Number.
     */
    private static boolean isSimpleType(Class<?> clazz) {
        if (clazz.isPrimitive()) {
            return true;
        }
        for (Class<?> simple : SIMPLE_TYPES) {
            if (simple.isAssignableFrom(clazz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in order and the first match wins, so a type that is both a Map and a Collection
     * is handled as a Map. A type that matches nothing leaves the value null, which sends the
     * caller on to fillFields.
     */
    private static void fillValue(Object origin, ObjectNode objectNode, Map<Object, ObjectNode> cachedNodes,
                                  Map<Class<?>, List<Field>> cachedFieldMap) throws IllegalAccessException {
        Class<?> originClass = origin.getClass();
        // A Class object becomes its name instead of being reflected into.
        if (originClass == Class.class) {
            objectNode.setValue(((Class) origin).getName());
        } else if (isSimpleType(originClass)) {
            objectNode.setValue(origin);
        } else if (origin instanceof Enum) {
            objectNode.setValue(origin.toString());
        } else if (origin instanceof SparseIntArray) {
            objectNode.setValue(origin.toString());
        } else if (origin instanceof SparseBooleanArray) {
            objectNode.setValue(origin.toString());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && origin instanceof SparseLongArray) {
            objectNode.setValue(origin.toString());
        } else if (origin instanceof CharSequence) {
            objectNode.setValue(origin.toString());
        } else if (origin instanceof Throwable) {
            //使用异常的字符串表示
            StringWriter sw = new StringWriter();
            // The whole stack trace, as printStackTrace prints it, becomes the value, so causes
            // appear too.
            PrintWriter pw = new PrintWriter(sw);
            ((Throwable) origin).printStackTrace(pw);
            objectNode.setValue(sw.toString());
        } else if (origin instanceof Map) {
            Map map = (Map) origin;
            Map<Object, Object> nm = new LinkedHashMap<>(map.size());
            // Registered before keys and values are visited so a map that contains itself produces
            // a stub. Keys become ObjectNodes too, and a null key maps to a null node.
            cachedNodes.put(origin, objectNode);
            for (Object key : map.keySet()) {
                nm.put(serializeWithCache(key, cachedNodes, cachedFieldMap),
                        serializeWithCache(map.get(key), cachedNodes, cachedFieldMap));
            }
            objectNode.setValue(nm);
        } else if (origin instanceof Collection) {
            Collection collection = (Collection) origin;
            List<Object> nc = new ArrayList<>(collection.size());
            cachedNodes.put(origin, objectNode);
            for (Object tmp : collection) {
                nc.add(serializeWithCache(tmp, cachedNodes, cachedFieldMap));
            }
            objectNode.setValue(nc);
        } else if (origin instanceof SparseArray) {
            // Sparse arrays keep their int keys unchanged and, unlike maps and lists, are not put
            // in the cache before their values are visited.
            Map<Integer, Object> nm = new HashMap<>();
            SparseArray array = (SparseArray) origin;
            for (int i = 0; i < array.size(); ++i) {
                nm.put(array.keyAt(i), serializeWithCache(array.valueAt(i), cachedNodes, cachedFieldMap));
            }
            objectNode.setValue(nm);
        } else if (origin instanceof SparseArrayCompat) {
            Map<Integer, Object> nm = new HashMap<>();
            SparseArrayCompat array = (SparseArrayCompat) origin;
            for (int i = 0; i < array.size(); ++i) {
                nm.put(array.keyAt(i), serializeWithCache(array.valueAt(i), cachedNodes, cachedFieldMap));
            }
            objectNode.setValue(nm);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && origin instanceof LongSparseArray) {
            // Keys stay as longs; only the values are serialized.
            Map<Long, Object> nm = new HashMap<>();
            LongSparseArray array = (LongSparseArray) origin;
            for (int i = 0; i < array.size(); ++i) {
                nm.put(array.keyAt(i), serializeWithCache(array.valueAt(i), cachedNodes, cachedFieldMap));
            }
            objectNode.setValue(nm);
        } else if (originClass.isArray()) {
            // Arrays of primitive components are stored as the array object itself, while object
            // arrays become a list with one node, or null, per element.
            cachedNodes.put(origin, objectNode);
            if (originClass.getComponentType().isPrimitive()) {
                objectNode.setValue(origin);
            } else {
                int size = Array.getLength(origin);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    Object node = Array.get(origin, i);
                    list.add(serializeWithCache(node, cachedNodes, cachedFieldMap));
                }
                objectNode.setValue(list);
            }
        }
    }
}
