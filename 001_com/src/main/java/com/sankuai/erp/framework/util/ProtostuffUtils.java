package com.sankuai.erp.framework.util;

import io.protostuff.ah;
import io.protostuff.am;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 使用protostuff进行序列化工具类。
 * <p/>
 * 使用到的Schema都会缓存到 schemaCache 中。
 */
public class ProtostuffUtils {

	/**
	 * serialize and deserialize schema cache.
	 */
	private static final Map<Class, am> schemaCache = new ConcurrentHashMap<Class, am>();

	private ProtostuffUtils() {
	}

	/**
	 * 序列化对象
	 * 
	 * @param message
	 * @return
	 */
	public static <T> byte[] serialize(T message) {
		// The schema is looked up by the runtime class, so message must be non-null and each
		// subclass gets its own cache entry.
		final am schema = getSchema(message.getClass());
		return ah.a(message, schema,
				io.protostuff.u.a());
	}

	/**
	 * 反序列化对象
	 * 
	 * @param data
	 * @param clazz
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> T deserialize(byte[] data, Class<T> clazz) {
		// The schema is chosen by clazz alone.
		final am schema = getSchema(clazz);
		T message = (T) schema.e();
		ah.a(data, message, schema);
		return message;
	}

	@SuppressWarnings("unchecked")
	public static <T> T deserialize(final InputStream in, Class<T> clazz)
			throws IOException {
		final am schema = getSchema(clazz);
		final T message = (T) schema.e();
		ah.a(in, message, schema);
		return message;
	}

	/**
	 * 复制类实例，即现有类复制到目标类
	 * 
	 * @param message
	 * @param <T>
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> T copy(T message) {
		final am schema = getSchema(message.getClass());
		T newPojo = (T) schema.e();
		ah.a(
				ah.a(message, schema,
						io.protostuff.u.a()), newPojo, schema);
		return newPojo;
	}

	/**
	 * Check-then-put under the class lock. Cached entries are never removed.
	 */
	public static synchronized void registerSchema(Class clazz) {
		if (schemaCache.containsKey(clazz)) {
			return;
		}

		schemaCache.put(clazz, io.protostuff.runtime.am.c(clazz));
	}

	@SuppressWarnings("unchecked")
	private static <T> am<T> getSchema(Class<T> clazz) {
		// This path takes no lock. Two threads missing the same class can each build an entry, and
		// the later put replaces the earlier one.
		am<T> schema = schemaCache.get(clazz);
		if (schema == null) {
			schema = io.protostuff.runtime.am.c(clazz);
			schemaCache.put(clazz, schema);
		}
		return schema;
	}

}
