/*
 * Serializes objects to protostuff bytes and back, and deep-copies objects by a round trip through
 * those bytes. Every operation looks up a RuntimeSchema per class in a shared ConcurrentHashMap,
 * building and caching it on first use; registerSchema lets a caller build one ahead of time. Each
 * call allocates its own LinkedBuffer, so no buffer is shared between threads.
 */
package com.sankuai.erp.framework.util;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtostuffIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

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
	private static final Map<Class, Schema> schemaCache = new ConcurrentHashMap<Class, Schema>();

	private ProtostuffUtils() {
	}

	/**
	 * 序列化对象
	 * 
	 * @param message
	 * @return
	 */
	public static <T> byte[] serialize(T message) {
		// The schema comes from the runtime class, so a subclass instance is written with its own
		// fields; message must not be null.
		final Schema schema = getSchema(message.getClass());
		return ProtostuffIOUtil.toByteArray(message, schema,
				LinkedBuffer.allocate());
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
		final Schema schema = getSchema(clazz);
		T message = (T) schema.newMessage();
		// Fields absent from data keep the values the fresh instance from newMessage already has.
		ProtostuffIOUtil.mergeFrom(data, message, schema);
		return message;
	}

	@SuppressWarnings("unchecked")
	public static <T> T deserialize(final InputStream in, Class<T> clazz)
			throws IOException {
		final Schema schema = getSchema(clazz);
		final T message = (T) schema.newMessage();
		ProtostuffIOUtil.mergeFrom(in, message, schema);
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
		final Schema schema = getSchema(message.getClass());
		T newPojo = (T) schema.newMessage();
		// Writes with the source's schema and merges the bytes into a fresh instance, so nested
		// objects the schema writes are rebuilt rather than shared.
		ProtostuffIOUtil.mergeFrom(
				ProtostuffIOUtil.toByteArray(message, schema,
						LinkedBuffer.allocate()), newPojo, schema);
		return newPojo;
	}

	public static synchronized void registerSchema(Class clazz) {
		if (schemaCache.containsKey(clazz)) {
			return;
		}

		schemaCache.put(clazz, RuntimeSchema.createFrom(clazz));
	}

	@SuppressWarnings("unchecked")
	private static <T> Schema<T> getSchema(Class<T> clazz) {
		Schema<T> schema = schemaCache.get(clazz);
		// The lazy build is unlocked: two threads may both create a schema for the same class, and
		// whichever put runs last stays in the cache.
		if (schema == null) {
			schema = RuntimeSchema.createFrom(clazz);
			schemaCache.put(clazz, schema);
		}
		return schema;
	}

}
