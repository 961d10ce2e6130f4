/*
 * Shows the add-member success prompt, whose button opens the recharge payment dialog with either
 * a member bean or a message and delay. The nested CollectionUtils holds static helpers for
 * emptiness checks, first-element access, set intersection, draining shared map keys, mapping,
 * filtering and random sampling. Most helpers treat a null collection like an empty one. The map
 * and filter helpers then return Collections.emptyList(), which cannot be added to, while mapAll
 * returns a new ArrayList.
 */
package com.sankuai.erp.module.vip2.util;

import android.content.Context;

import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.PromptDialog;
import com.sankuai.erp.module.vip2.client.recharge.dialog.RechargePayDialog;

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
 * Desc: 提示帮助类
 */
public class VipPromptHelper {
    /**
     * 显示提示信息弹框
     *
     * @param context
     */
    public static PromptDialog showPrompt(Context context, String message, long delayTime) {
        // The message is not shown in the prompt; it and delayTime reach the recharge dialog only
        // if the button is pressed.
        return showPromptInternal(context, null, message, delayTime);
    }

    public static PromptDialog showPrompt(Context context, VipBean vipBean) {
        return showPromptInternal(context, vipBean, null, 0);
    }

    private static PromptDialog showPromptInternal(final Context context, final VipBean vipBean, final String message, final long delayTime) {
        // Parameters are final so the anonymous listener can capture them. The prompt always shows
        // the fixed success text and icon.
        final PromptDialog prompt = new PromptDialog(context);
        prompt.setOperateText(context.getString(R.string.vip2_go_recharge));
        prompt.setIconResource(R.drawable.vip2_icon_v_card_success);
        prompt.setMessage(context.getString(R.string.vip2_add_vip_success));
        prompt.setListener(new PromptDialog.OnOperateListener() {
            @Override
            public void onOperate() {
                RechargePayDialog dialog = new RechargePayDialog(context);
                // A non-null bean wins. Otherwise setMemberInfo gets the message and delay, which
                // are null and 0 when the bean overload is called with null.
                if (vipBean != null) {
                    dialog.setVipBean(vipBean);
                } else {
                    dialog.setMemberInfo(message, delayTime);
                }
                // The recharge dialog is shown before the prompt is dismissed.
                dialog.show();
                prompt.dismiss();
            }
        });
        // Returned already showing, so the caller can keep it and dismiss it later.
        prompt.show();
        return prompt;
    }

    /**
     * Describe: Some series util methods.
     */
    public static class CollectionUtils {


        private CollectionUtils() {
        }

        /**
         * 判断源集合或给出的任意一个集合是否为空或{@code null}。
         *
         * @param source 源集合
         * @param dests  给定的集合
         */
        public static boolean isAnyEmpty(Collection source, Collection... dests) {
            // True when source or any extra collection is null or empty; with no extras only
            // source is checked. For example, isAnyEmpty([1], [2], []) is true.
            if (source == null || source.isEmpty()) {
                return true;
            }
            for (Collection coll : dests) {
                if (coll == null || coll.isEmpty()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 判断当前集合以及其他指定的所有集合是否均为空。
         *
         * @param source 源集合
         * @param dests  给定的集合
         */
        public static boolean isAllEmpty(Collection source, Collection... dests) {
            // Stops at the first non-empty collection, so the result is true only when all are
            // null or empty; isAllEmpty(null, []) is true.
            if (source != null && !source.isEmpty()) {
                return false;
            }
            for (Collection coll : dests) {
                if (coll != null && !coll.isEmpty()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * 移除给出list中的重复元素（先置空，再放入集合，不保证原有顺序）。
         *
         * @param list 给出的原始集合。
         */
        public static <T> void removeDuplicates(List<T> list) {
            // Distinctness follows equals and hashCode, and the list is refilled in HashSet order,
            // so [b, a, b] may come back as [a, b]. The list must support clear and addAll.
            HashSet<T> distinct = new HashSet<>(list);
            list.clear();
            list.addAll(distinct);
        }

        /**
         * 从给出的一个非空集合中获取第一个元素。如果集合为空或{@code null}，则抛出异常。
         *
         * @param list 给出的一个非空集合。
         */
        @Deprecated
        public static <T> T getFirst(List<T> list) throws IllegalArgumentException {
            // With no extras, isAnyEmpty checks only this list, so a null or empty list throws
            // IllegalArgumentException with no message.
            if (isAnyEmpty(list)) {
                throw new IllegalArgumentException();
            }
            return list.get(0);
        }

        /**
         * 从给出的一个非空集合中获取第一个元素。如果集合为空或{@code null}，则返回默认值。
         *
         * @param list         给出的一个非空集合。
         * @param defaultValue 在源集合为空或{@code null}时返回。
         */
        public static <T> T firstOrDefault(List<T> list, T defaultValue) {
            if (isAnyEmpty(list)) {
                return defaultValue;
            }
            return list.get(0);
        }

        /**
         * 移除给出的一个列表中的第一个元素，并返回该元素。
         *
         * @param list 给出的一个非空集合。
         */
        public static <T> T removeFirst(List<T> list) throws IllegalArgumentException {
            if (isAnyEmpty(list)) {
                throw new IllegalArgumentException();
            }
            // Removes in place, so the list must be mutable.
            return list.remove(0);
        }

        /**
         * 求给出的两个集合的交集。
         *
         * @param a 给出的一个集合。
         * @param b 给出的另一个集合。
         */
        public static <T> Set<T> intersect(Set<T> a, Set<T> b) {
            // Iterates b and probes a. The result is a new HashSet, and neither input is changed.
            Set<T> result = new HashSet<>();
            for (T k : b) {
                if (a.contains(k)) {
                    result.add(k);
                }
            }
            return result;
        }

        /**
         * 从给定的map中取出与基准map共有的key对应的所有元素，并从给定的map中移除这些key。
         *
         * @param a   基准集合
         * @param b   给定的集合
         * @param <K> 集合的key的类型
         * @param <V> 每个key对应的集合中的元素类型
         */
        public static <K, V> List<V> drainCommonValues(Map<K, List<V>> a, Map<K, List<V>> b) {
            List<V> collate = new ArrayList<>();
            // The common keys are computed first, so b's key set is not modified while intersect
            // iterates it.
            Set<K> common = intersect(a.keySet(), b.keySet());
            // Removing through the key-set iterator deletes the entry from b without
            // ConcurrentModificationException, and a is untouched. For example, a with keys {x, y}
            // and b = {y: [1, 2], z: [3]} returns [1, 2] and leaves b = {z: [3]}.
            for (Iterator<K> it = b.keySet().iterator(); it.hasNext(); ) {
                K k = it.next();
                if (common.contains(k)) {
                    // Values are appended in b's key iteration order; a null list stored under a
                    // shared key makes addAll throw NullPointerException.
                    collate.addAll(b.get(k));
                    it.remove();
                }
            }
            return collate;
        }

        /**
         * 判断一个集合是否包含另外一个集合中的任何一个元素。
         *
         * @param source 源集合。
         * @param dest   给定的集合。
         */
        public static <T> boolean containsAny(Collection<T> source, Collection<T> dest) {
            if (isAnyEmpty(source, dest)) {
                return false;
            }
            for (T o : dest) {
                // Stops at the first element of dest that source contains. Source [1, 2] with dest
                // [3, 2] returns true on the second probe.
                if (source.contains(o)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 判断给出的map是否为空。
         *
         * @param map 给出的map。
         */
        public static boolean isMapEmpty(Map map) {
            return map == null || map.isEmpty();
        }

        /**
         * 对集合进行映射，同时去除其中的重复元素。
         *
         * @param list 源集合。
         * @return 源集合 -> (f(x) : distinct(x))
         * @see #removeDuplicates(List)
         */
        @Deprecated
        public static <T, D> List<D> mapDistinct(List<T> list,
                                                 Mapper<T, D> mapper) {
            // A null mapper is handled like an empty list and gets the immutable empty list.
            if (isAnyEmpty(list) || mapper == null) {
                return Collections.emptyList();
            }
            List<D> result = new ArrayList<>();
            for (T x : list) {
                // The mapper runs twice for each element whose result is new, so it must give
                // equal results for the same input. The list lookup keeps first-seen order.
                if (!result.contains(mapper.apply(x))) {
                    result.add(mapper.apply(x));
                }
            }
            return result;
        }

        /**
         * 对集合进行映射，同时将结果不为null的元素去除其中的重复元素保存。
         *
         * @param list 源集合。
         * @return 源集合 -> (f(x) : distinct(x))
         */
        public static <Source, Result> List<Result> mapNonNullDistinct(List<Source> list,
                                                                       Transformer<Source, Result> transformer) {
            if (isAnyEmpty(list) || transformer == null) {
                return Collections.emptyList();
            }

            List<Result> result = new ArrayList<>();
            for (Source x : list) {
                // Null inputs are skipped before the transformer runs and null outputs after, so
                // the transformer never receives null.
                if (x == null) {
                    continue;
                }
                Result convert = transformer.transform(x);
                if (convert == null) {
                    continue;
                }
                // Keeps the first occurrence by equals, so outputs [a, null, b, a] become [a, b].
                if (!result.contains(convert)) {
                    result.add(convert);
                }
            }
            return result;
        }

        /**
         * 按一定条件过滤集合中的元素。
         *
         * @param list      源集合。
         * @param predicate 给出的预测。
         * @return 满足给出的预测的元素组成的集合。
         */
        public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
            // Matches go into a new list in their original order.
            if (isAnyEmpty(list) || predicate == null) {
                return Collections.emptyList();
            }
            List<T> result = new ArrayList<>();
            for (T t : list) {
                if (predicate.test(t)) {
                    result.add(t);
                }
            }
            return result;
        }

        /**
         * 在给定列表中随机抽取指定数目的子项，并请保证{@code count}不大于源列表的长度。
         *
         * @param src    给定列表。
         * @param count 指定的数目。
         * @return 源列表的一份指定长度的子集。
         */
        public static <T> List<T> randomSubList(List<T> src, int count) {
            // Shuffles a private LinkedList copy and leaves src untouched. The returned subList is
            // a view of that copy, and a count above src.size() or below 0 throws
            // IndexOutOfBoundsException.
            List<T> shuffled = new LinkedList<T>(src);
            Collections.shuffle(shuffled);
            return shuffled.subList(0, count);
        }

        /**
         * 对集合中的每个元素执行相同的操作并以集合形式返回。
         *
         * @param list  源集合。
         * @param operator 操作映射接口。
         * @return {@code operator.operate(source)}
         */
        public static <T> List<T> mapAll(List<T> list, Operator<T> operator) {
            // Unlike filter and the map helpers, empty or missing input returns a fresh mutable
            // ArrayList. Each element is replaced by the operator's result of the same type, nulls
            // included.
            if (isAnyEmpty(list) || operator == null) {
                return new ArrayList<>();
            }
            List<T> result = new ArrayList<>();
            for (T t : list) {
                result.add(operator.operate(t));
            }
            return result;
        }

        /**
         * 一对一的映射操作。
         *
         * @param <T> 源类型。
         * @param <D> 目标类型。
         */
        @Deprecated
        public interface Mapper<T, D> {

            /**
             * 将T类型映射为D类型并返回。
             *
             * @param src 原对象。
             * @return src的映射结果。
             */
            D apply(T src);
        }

        /**
         * 对象之间的转换逻辑。
         *
         * @param <T> 源对象。
         * @param <D> 转换后对象。
         */
        public interface Transformer<T, D> {

            /**
             * 转换{@code source}到目标类型并返回。
             *
             * @param src 源对象。
             * @return 源对象转换结果。
             */
            D transform(T src);
        }

        /**
         * 预测接口。
         *
         * @param <T> 被预测类型。
         */
        public interface Predicate<T> {

            /**
             * 预测{@code x}是否满足指定条件。
             *
             * @param x 被预测对象。
             * @return 是否满足条件。
             */
            boolean test(T x);
        }

        /**
         * 元素操作接口。
         *
         * @param <T> 元素类型。
         */
        public interface Operator<T> {

            /**
             * 对源元素作指定的操作。
             *
             * @param obj 源元素。
             * @return 操作后的元素。
             */
            T operate(T obj);
        }

    }
}
