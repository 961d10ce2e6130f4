/*
 * Static helpers for lists, sets and maps: emptiness checks, bounded element access, dedup, set
 * intersection, moving values between maps, filtering, mapping and random picks, with small
 * callback interfaces for the transform, filter and map steps. Most helpers treat a null
 * collection like an empty one. distinct, removeFirst and moveCommonValues change the collection
 * passed in, while the others build new ones.
 */
package com.sankuai.erp.framework.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * CollectionUtils
 * 集合工具类
 *
 */

public class CollectionUtils {
  /**
   * 私有化构造器，用于工具类
   */
  protected CollectionUtils() {
    // Throwing here stops instantiation even through a subclass, whose constructor must call this
    // one.
    throw new UnsupportedOperationException();
  }

  public static boolean isEmpty(Collection list) {
    return list == null || list.isEmpty();
  }

  public static boolean isEmpty(Map map) {
    return map == null || map.isEmpty();
  }

  /**
   * 数据去重复
   *
   */
  public static <T> void distinct(List<T> data) {
    // Duplicates are judged by equals and hashCode, and the list is refilled in the set's
    // iteration order, so the original order is lost: [b, a, b] becomes two items in any order.
    // The list must be mutable.
    HashSet<T> dataSet = new HashSet<>(data);
    data.clear();
    data.addAll(dataSet);
  }

  /**
   * 安全的取 list 中的某一项
   *
   */
  public static <T> T getOrDefault(List<T> list, int index, T defaultValue) {
    // An out-of-range index or a null list gives the default; a null element at a valid index is
    // returned as null.
    if (isEmpty(list) || index < 0 || index >= list.size()) return defaultValue;
    return list.get(index);
  }

  /**
   * 取 list 中的第一项，如果为空，则返回默认项
   *
   */
  public static <T> T firstOrDefault(List<T> list, T defaultValue) {
    if (isEmpty(list)) return defaultValue;
    return list.get(0);
  }

  /**
   * 移除第一项，如果没有则返回 null
   *
   */
  public static <T> T removeFirst(List<T> list) {
    if (isEmpty(list)) return null;
    return list.remove(0);
  }

  /**
   * 获取 both 的交集
   */
  public static <T> Set<T> intersect(Set<T> left, Set<T> right) {
    Set<T> temp = new HashSet<>();
    for (T first : right) {
      if (left.contains(first)) {
        temp.add(first);
      }
    }

    return temp;
  }

  /**
   * 将 source 中与 target 键相同的对应值全部添加到一个新的 list 中并返回，同时从 source 中移除这些键
   */
  public static <K, V> List<V> moveCommonValues(Map<K, List<V>> target, Map<K, List<V>> source) {
    List<V> values = new ArrayList<>();
    // Only keys in both maps move: with target keys {a, b} and source {b=[1, 2], c=[3]}, the
    // result is [1, 2] and source is left as {c=[3]}; target is not changed.
    Set<K> commonKeys = intersect(target.keySet(), source.keySet());

    Iterator<K> iterator = source.keySet().iterator();
    while (iterator.hasNext()) {
      K key = iterator.next();
      if (commonKeys.contains(key)) {
        values.addAll(source.get(key));
        // Removing through the key-set iterator deletes the whole entry without breaking the
        // ongoing iteration.
        iterator.remove();
      }
    }

    return values;
  }


  /**
   * 判断集合是否包含某集合的任意一个元素
   *
   */
  public static <T> boolean containsAny(Collection<T> target, Collection<T> any) {
    if (isEmpty(target) || isEmpty(any)) return false;

    for (T item : any) {
      if (target.contains(item)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 转型，去掉空数据，去重
   *
   */
  public static <Source, Result> List<Result> transformDistinct(List<Source> source, Transformer<Source, Result> transformer) {
    if (isEmpty(source) || transformer == null) return Collections.emptyList();

    List<Result> result = new ArrayList<>();
    for (Source item : source) {
      if (item != null) {
        Result temp = transformer.transferTo(item);

        // Null results are skipped and duplicates are found with contains, keeping the first
        // occurrence in input order; each check scans the result list.
        if (temp != null && !result.contains(temp)) {
          result.add(temp);
        }
      }
    }

    return result;
  }

  /**
   * 转型接口
   *
   */
  public interface Transformer<T, D> {
    D transferTo(T source);
  }

  /**
   * 过滤
   *
   */
  public static <T> List<T> filter(List<T> source, Predicate<T> predicate) {
    if (isEmpty(source) || predicate == null) return Collections.emptyList();

    List<T> result = new ArrayList<>();
    for (T target : source) {
      if (predicate.test(target)) {
        result.add(target);
      }
    }

    return result;
  }

  public interface Predicate<T> {
    boolean test(T target);
  }

  /**
   * 随机数
   *
   * @param source 数据源
   * @param count 随机返回数据数量，参数应该小于等于 source 的长度
   *
   */
  public static <T> List<T> pickRandom(List<T> source, int count) {
    List<T> randomSource = new LinkedList<>(source);
    Collections.shuffle(randomSource);

    // count must be between 0 and the source size or subList throws; the result is a view of the
    // shuffled copy, so source is never reordered.
    return randomSource.subList(0, count);
  }

  /**
   * 对数据进行处理，如果 mapper 为空，或着 source 为空，则返回一个空的 List
   *
   */
  public static <T> List<T> map(List<T> source, Mapper<T> mapper) {
    // Here the empty case returns a new mutable list; mapper results, including null, are kept one
    // per input item.
    if (isEmpty(source) || mapper == null) return new ArrayList<>();

    List<T> result = new ArrayList<>();
    for (T item : source) {
      result.add(mapper.apply(item));
    }
    return result;
  }

  public interface Mapper<T> {
    T apply(T target);
  }
}
