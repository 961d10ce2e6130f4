/*
 * Keeps a process-wide list of campaign rules in a volatile static field and answers checkout
 * queries against it. initCampaignConfig builds the list from flat campaign, rule and rule-dish
 * records: it attaches dishes to rules by rule id and rules to campaigns by campaign id, creates
 * rule objects, then adds those built-in custom rules whose class is not already present. The
 * query methods filter the list by target type and rule class and, for checkout lists, by
 * isEffective, which tests date, time window and weekday against the clock in dateInterface. Until
 * initCampaignConfig runs, the list holds only the built-in rules.
 */
package com.sankuai.sjst.ls.campaign.matcher;

import com.sankuai.sjst.ls.DateInterface;
import com.sankuai.sjst.ls.LogInterface;
import com.sankuai.sjst.ls.bo.campaign.DishFreeItem;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignBaseBO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleBO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleDishBO;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractDishMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishFreeRule;
import com.sankuai.sjst.ls.bo.campaign.rule.FullReduceOrderRule;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 活动匹配：保存本地活动配置生成的规则，按当前时间筛出可用的规则
 */
public final class CampaignMatcher {

    /**
     * 计算引擎日志
     */
    public static final LogInterface LOGGER = new DefaultLog();

    /**
     * 全部规则（含内置的自定义优惠规则）
     */
    private static volatile List<AbstractCampaignRule> rules = builtInRules();

    /**
     * Clock used by isEffective; it defaults to system time and is replaced only by a non-null
     * date passed to initCampaignConfig.
     */
    private static volatile DateInterface dateInterface = new DateInterface() {
        @Override
        public long getTime() {
            return System.currentTimeMillis();
        }
    };

    private CampaignMatcher() {
    }

    /**
     * 以活动配置初始化规则；规则与规则菜品若未挂在活动上，按活动 id 与规则 id 归位
     */
    public static synchronized void initCampaignConfig(List<CampaignBaseBO> campaigns, List<CampaignPreferenceRuleBO> preferenceRules,
                                                       List<CampaignPreferenceRuleDishBO> preferenceRuleDishes, DateInterface date) {
        // A null date keeps whichever clock was set before, not the system default.
        if (date != null) {
            dateInterface = date;
        }
        // Groups rule dishes by preference rule id; null entries are skipped, and dishes with a
        // null rule id share one bucket under the null key.
        Map<Long, List<CampaignPreferenceRuleDishBO>> dishesByRule = new HashMap<>();
        if (preferenceRuleDishes != null) {
            for (CampaignPreferenceRuleDishBO dish : preferenceRuleDishes) {
                if (dish == null) {
                    continue;
                }
                List<CampaignPreferenceRuleDishBO> list = dishesByRule.get(dish.getPreferenceRuleId());
                if (list == null) {
                    list = new ArrayList<>();
                    dishesByRule.put(dish.getPreferenceRuleId(), list);
                }
                list.add(dish);
            }
        }
        Map<Long, List<CampaignPreferenceRuleBO>> rulesByCampaign = new HashMap<>();
        if (preferenceRules != null) {
            for (CampaignPreferenceRuleBO rule : preferenceRules) {
                if (rule == null) {
                    continue;
                }
                // Dish lists are filled only when both are null, and a rule that already carries
                // either list keeps it as given; these setters change the caller's objects.
                if (rule.getConditionRules() == null && rule.getPreferenceRules() == null) {
                    List<CampaignPreferenceRuleDishBO> dishes = dishesByRule.get(rule.getId());
                    List<CampaignPreferenceRuleDishBO> conditions = new ArrayList<>();
                    List<CampaignPreferenceRuleDishBO> preferences = new ArrayList<>();
                    if (dishes != null) {
                        for (CampaignPreferenceRuleDishBO dish : dishes) {
                            // Dishes of type 1 become condition dishes; every other type,
                            // including null, becomes a preference dish.
                            if (dish.getType() != null && dish.getType() == 1) {
                                conditions.add(dish);
                            } else {
                                preferences.add(dish);
                            }
                        }
                    }
                    rule.setConditionRules(conditions);
                    rule.setPreferenceRules(preferences);
                }
                List<CampaignPreferenceRuleBO> list = rulesByCampaign.get(rule.getCampaignId());
                if (list == null) {
                    list = new ArrayList<>();
                    rulesByCampaign.put(rule.getCampaignId(), list);
                }
                list.add(rule);
            }
        }

        List<AbstractCampaignRule> result = new ArrayList<>();
        if (campaigns != null) {
            for (CampaignBaseBO campaign : campaigns) {
                if (campaign == null) {
                    continue;
                }
                // Rules already attached to the campaign win; otherwise the grouped rules for its
                // id are attached, or an empty list, so the isEmpty checks below have a list to
                // test.
                if (campaign.getRules() == null || campaign.getRules().isEmpty()) {
                    List<CampaignPreferenceRuleBO> list = rulesByCampaign.get(campaign.getCampaignId());
                    campaign.setRules(list == null ? Collections.<CampaignPreferenceRuleBO>emptyList() : list);
                }
                // A discount campaign with three rules yields three rule objects, while a
                // full-reduction campaign with three yields one, built with only its first rule
                // passed in.
                if (FullReduceOrderRule.typeof(campaign.getTargetType(), campaign.getPreferenceType())
                        || campaign.getRules().isEmpty()) {
                    // 满减的各档规则合为一条；没有规则的活动以活动本身生成
                    addRule(result, AbstractCampaignRule.create(campaign,
                            campaign.getRules().isEmpty() ? null : campaign.getRules().get(0)));
                    continue;
                }
                for (CampaignPreferenceRuleBO rule : campaign.getRules()) {
                    addRule(result, AbstractCampaignRule.create(campaign, rule));
                }
            }
        }
        // 没有配置的自定义优惠用内置规则
        for (AbstractCampaignRule builtIn : builtInRules()) {
            // A built-in rule is added only when no created rule has the same runtime class; the
            // check compares classes only, not target or preference type.
            boolean configured = false;
            for (AbstractCampaignRule rule : result) {
                if (rule.getClass() == builtIn.getClass()) {
                    configured = true;
                    break;
                }
            }
            if (!configured) {
                result.add(builtIn);
            }
        }
        // The list is built locally and published by one volatile write, so readers iterate either
        // the old list or the complete new one; synchronized only keeps two initializations from
        // interleaving.
        rules = result;
        LOGGER.info("@initCampaignConfig - 活动规则初始化完成 rules: " + result.size());
    }

    private static void addRule(List<AbstractCampaignRule> result, AbstractCampaignRule rule) {
        // create returns null for campaign types it cannot build; such campaigns are logged and
        // dropped, so the query loops never see null entries.
        if (rule == null) {
            LOGGER.warn("@initCampaignConfig - 本地不支持的活动类型，已忽略");
            return;
        }
        result.add(rule);
    }

    private static List<AbstractCampaignRule> builtInRules() {
        // Creates fresh instances on every call, four rules in all: custom discount and custom
        // free, each for both dish and order targets.
        List<AbstractCampaignRule> builtIn = new ArrayList<>();
        int dish = CampaignTargetTypeEnum.DISH.getCode();
        int order = CampaignTargetTypeEnum.ORDER.getCode();
        builtIn.add(AbstractCampaignRule.createCustom(dish, CampaignPreferenceTypeEnum.CUSTOM_DISCOUNT.getCode(), "自定义折扣"));
        builtIn.add(AbstractCampaignRule.createCustom(dish, CampaignPreferenceTypeEnum.CUSTOM_FREE.getCode(), "赠菜"));
        builtIn.add(AbstractCampaignRule.createCustom(order, CampaignPreferenceTypeEnum.CUSTOM_DISCOUNT.getCode(), "整单自定义折扣"));
        builtIn.add(AbstractCampaignRule.createCustom(order, CampaignPreferenceTypeEnum.CUSTOM_FREE.getCode(), "免单"));
        return builtIn;
    }

    /**
     * 当前可用的菜品优惠规则（不含满减）
     */
    public static List<AbstractCampaignRule> listDishCampaigns4Checkout() {
        // Includes DishFreeRule instances; listDishCampaigns and listDishFreeCampaigns separate
        // them by class afterwards.
        List<AbstractCampaignRule> result = new ArrayList<>();
        for (AbstractCampaignRule rule : rules) {
            if (rule.getTargetType() == CampaignTargetTypeEnum.DISH.getCode() && isEffective(rule)) {
                result.add(rule);
            }
        }
        return result;
    }

    /**
     * 当前可用、作用于该菜品（skuId）的菜品优惠规则
     */
    public static List<Object> listDishCampaigns(Integer skuId) {
        // A null skuId returns an empty list; otherwise only effective dish-matcher rules
        // containing the sku are returned, and DishFreeRule is left out because
        // listDishFreeCampaigns matches it against whole orders.
        List<Object> result = new ArrayList<>();
        if (skuId == null) {
            return result;
        }
        for (AbstractCampaignRule rule : listDishCampaigns4Checkout()) {
            if (rule instanceof AbstractDishMatcherRule && !(rule instanceof DishFreeRule)
                    && ((AbstractDishMatcherRule) rule).contains(skuId)) {
                result.add(rule);
            }
        }
        return result;
    }

    /**
     * 当前可用的整单优惠规则（不含满减）
     */
    public static List<AbstractCampaignRule> listOrderCampaigns4Checkout() {
        List<AbstractCampaignRule> result = new ArrayList<>();
        for (AbstractCampaignRule rule : rules) {
            if (rule.getTargetType() == CampaignTargetTypeEnum.ORDER.getCode() && !(rule instanceof FullReduceOrderRule)
                    && isEffective(rule)) {
                result.add(rule);
            }
        }
        return result;
    }

    /**
     * 当前可用的满减规则
     */
    public static List<FullReduceOrderRule> listFullReduceCampaigns4Checkout() {
        List<FullReduceOrderRule> result = new ArrayList<>();
        for (AbstractCampaignRule rule : rules) {
            if (rule instanceof FullReduceOrderRule && isEffective(rule)) {
                result.add((FullReduceOrderRule) rule);
            }
        }
        return result;
    }

    /**
     * 整单优惠规则（不论当前是否可用）
     */
    public static AbstractCampaignRule getOrderCampaignByCampaignId(long campaignId) {
        // Returns the first order rule with that campaign id, effective or not, or null; the null
        // check keeps the Long-to-long comparison from unboxing null.
        for (AbstractCampaignRule rule : rules) {
            if (rule.getTargetType() == CampaignTargetTypeEnum.ORDER.getCode() && !(rule instanceof FullReduceOrderRule)
                    && rule.getCampaignId() != null && rule.getCampaignId() == campaignId) {
                return rule;
            }
        }
        return null;
    }

    /**
     * 满减规则（不论当前是否可用）
     */
    public static FullReduceOrderRule getFullReduceCampaignByCampaignId(long campaignId) {
        // Like getOrderCampaignByCampaignId, but only full-reduction rules match, and the first
        // one found is returned.
        for (AbstractCampaignRule rule : rules) {
            if (rule instanceof FullReduceOrderRule && rule.getCampaignId() != null && rule.getCampaignId() == campaignId) {
                return (FullReduceOrderRule) rule;
            }
        }
        return null;
    }

    /**
     * 按订单菜品匹配当前可用的买赠活动；已享受其他菜品优惠的菜品不参与
     */
    public static List<DishFreeItem> listDishFreeCampaigns(List<OrderDishTO> orderDishes, List<OrderCampaignTO> orderCampaigns) {
        List<DishFreeItem> result = new ArrayList<>();
        // Null or empty orderDishes returns an empty list without consulting any rule.
        if (orderDishes == null || orderDishes.isEmpty()) {
            return result;
        }
        Set<String> discountedDishes = new HashSet<>();
        if (orderCampaigns != null) {
            for (OrderCampaignTO campaign : orderCampaigns) {
                // A campaign adds its dish ids to the exclusion set only if it is not cancelled,
                // has dish ids, targets dishes and is not of FREE preference type; a null target
                // type fails the equals test. A dish under an active dish discount is therefore
                // excluded, while one under a FREE campaign stays eligible.
                if (campaign == null || Boolean.TRUE.equals(campaign.getIsCanceled()) || campaign.getPreferenceDishIds() == null
                        || !Integer.valueOf(CampaignTargetTypeEnum.DISH.getCode()).equals(campaign.getTargetType())
                        || Integer.valueOf(CampaignPreferenceTypeEnum.FREE.getCode()).equals(campaign.getPreferenceType())) {
                    continue;
                }
                discountedDishes.addAll(campaign.getPreferenceDishIds());
            }
        }
        List<OrderDishTO> dishes = new ArrayList<>();
        for (OrderDishTO dish : orderDishes) {
            // Dishes are matched by dishNo against the excluded ids, and null dishes are dropped.
            if (dish != null && !discountedDishes.contains(dish.getDishNo())) {
                dishes.add(dish);
            }
        }
        for (AbstractCampaignRule rule : listDishCampaigns4Checkout()) {
            if (rule instanceof DishFreeRule) {
                // Every effective DishFreeRule sees the same filtered dish array and yields at
                // most one item; a null result means no match.
                DishFreeItem item = ((DishFreeRule) rule).match(dishes.toArray(new OrderDishTO[dishes.size()]));
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * 活动是否在生效日期、时段、星期内；内置规则总是可用
     */
    static boolean isEffective(AbstractCampaignRule rule) {
        CampaignBaseBO campaign = rule.getCampaign();
        // A rule without a campaign has nothing to restrict it and is always effective.
        if (campaign == null) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(dateInterface.getTime());
        // Dates compare as yyyy-MM-dd strings, which order correctly only when the configured
        // dates use the same zero-padded format; both bounds are inclusive and a blank bound is
        // ignored.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime());
        if (!isEmpty(campaign.getStartDate()) && date.compareTo(campaign.getStartDate().trim()) < 0) {
            return false;
        }
        if (!isEmpty(campaign.getEndDate()) && date.compareTo(campaign.getEndDate().trim()) > 0) {
            return false;
        }
        // Minutes since midnight in the default time zone. The window applies only when both ends
        // parse, and start greater than end means it crosses midnight: 22:00 to 02:00 is 1320 to
        // 120, so 23:30 (1410) and 01:00 (60) pass while 03:00 (180) fails; both ends are
        // inclusive.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        Integer start = toMinute(campaign.getStartTime());
        Integer end = toMinute(campaign.getEndTime());
        if (start != null && end != null) {
            boolean inTime = start <= end ? (minute >= start && minute <= end) : (minute >= start || minute <= end);
            if (!inTime) {
                return false;
            }
        }
        // A null or empty weekday list allows every day; Monday, with DAY_OF_WEEK 2, maps to 1.
        if (campaign.getWeekdays() != null && !campaign.getWeekdays().isEmpty()) {
            // Calendar：周日为 1；配置：周一为 1，周日为 7
            int weekday = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : now.get(Calendar.DAY_OF_WEEK) - 1;
            if (!campaign.getWeekdays().contains(weekday)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses HH:mm into minutes, so 09:30 gives 570; blank input returns null, and unparsable
     * input is logged and returns null, which drops the time window in isEffective. A new
     * formatter per call shares no SimpleDateFormat instance between threads.
     */
    private static Integer toMinute(String time) {
        if (isEmpty(time)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("HH:mm", Locale.US).parse(time.trim()));
            return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        } catch (ParseException e) {
            LOGGER.warn("@isEffective - 活动时段格式错误 time: " + time);
            return null;
        }
    }

    /**
     * Whitespace-only strings count as empty.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * 宿主未接入日志时使用 java.util.logging
     */
    private static class DefaultLog implements LogInterface {

        /**
         * All output goes to the java.util.logging logger named CalculateEngine, so its level and
         * handlers come from the JUL configuration.
         */
        private static final Logger LOG = Logger.getLogger("CalculateEngine");

        @Override
        public void info(String msg) {
            LOG.info(msg);
        }

        @Override
        public void info(String msg, Throwable keyWord) {
            // The Throwable is attached to the log record, so handlers can print its stack trace
            // with the message.
            LOG.log(Level.INFO, msg, keyWord);
        }

        @Override
        public void info(String msg, Object... keyWords) {
            // The keyWords array becomes the record's parameters, which a JUL formatter fills into
            // {0}-style placeholders in msg.
            LOG.log(Level.INFO, msg, keyWords);
        }

        @Override
        public void warn(String msg) {
            LOG.warning(msg);
        }

        @Override
        public void warn(String msg, Throwable keyWord) {
            LOG.log(Level.WARNING, msg, keyWord);
        }

        @Override
        public void warn(String msg, Object... keyWords) {
            LOG.log(Level.WARNING, msg, keyWords);
        }

        @Override
        public void error(String msg) {
            LOG.severe(msg);
        }

        @Override
        public void error(String msg, Throwable keyWord) {
            LOG.log(Level.SEVERE, msg, keyWord);
        }

        @Override
        public void error(String msg, Object... keyWords) {
            LOG.log(Level.SEVERE, msg, keyWords);
        }
    }
}
