/*
 * Turns diagnosis results and configuration into display text: item labels, a bulleted tree of SOP
 * steps for listed items, a progress line per device, and a full log. Most methods catch every
 * exception and return an empty or null value, so bad data gives missing text rather than a crash.
 * buildFailSopText is the main pipeline: it collects the fail SOPs of the items the result lists,
 * and mergeSops merges them by SOP id with the help of findSopById and containsSop. appendSops
 * then renders them depth-first, fetching display text through getSopText. buildLogText reads
 * results, configs and device items from the DiagnosisDataManager singleton.
 */
package com.sankuai.erp.diagnosis.utils;

import com.sankuai.diagnosis.support.DiagnosisConfigVO;
import com.sankuai.diagnosis.support.DiagnosisResultVO;
import com.sankuai.erp.diagnosis.bean.DeviceItem;
import com.sankuai.erp.diagnosis.bean.DiagnosisResult;
import com.sankuai.erp.diagnosis.component.DiagnosisDataManager;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 描述: 诊断工具类
 * <p>
 */
public class DiagnosisUtil {

    private static final String TAG = "DiagnosisUtil";

    /**
     * 判断诊断结果的诊断项id列表中是否不包含itemId
     *
     * @param result 诊断结果参数
     * @param itemId 诊断项id
     * @return true-不包含，false-包含或出错
     */
    public static boolean containsItem(DiagnosisResult result, String itemId) {
        // Returns true only when the item id list exists and has no entry equal to itemId, two
        // nulls counting as equal. For ids [a, b], c gives true and b gives false. A null result,
        // a null list or any exception gives false.
        try {
            if (result == null) {
                Logger2.error(TAG, "result is null");
                return false;
            }

            List<String> itemIds = result.getItemIds();
            if (itemIds == null) {
                return false;
            }

            /*
             * 循环获取诊断项列表环节，如果该项已经存在，则返回false
             */
            for (String id : itemIds) {
                if (StringUtils2.equalsNullSafe(id, itemId)) {
                    return false;
                }
            }
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取诊断项说明：值
     *
     * @param result          诊断结果
     * @param diagnosisItemId 诊断项id
     * @return 当前的诊断项名称
     */
    public static String getItemValueResult(DiagnosisResult result, String diagnosisItemId) {
        // Stays null when no item id matches or an exception occurs, while a null result or a null
        // item list returns an empty string instead.
        String value = null;
        try {
            if (result == null) {
                Logger2.error(TAG, "result is null");
                return StringUtils2.emptyString();
            }

            Map<String, String> diagnosisResults = result.getItemResults();
            List<DiagnosisConfigVO.DiagnosisItem> diagnosisItems = result.getDiagnosisItems();
            if (diagnosisItems == null) {
                return StringUtils2.emptyString();
            }

            // Without item results, the label is the item's value alone; with them it is
            // value:result, so value Ping and result ok give Ping:ok. A missing result or value is
            // concatenated as the text null.
            if (diagnosisResults == null || diagnosisResults.isEmpty()) {
                for (DiagnosisConfigVO.DiagnosisItem item : diagnosisItems) {
                    if (item == null) {
                        continue;
                    }
                    String itemId = item.getDiagnosisItemId();
                    if (StringUtils2.isEmpty(itemId)) {
                        continue;
                    }
                    if (StringUtils2.equalsNullSafe(itemId, diagnosisItemId)) {
                        value = item.getValue();
                        break;
                    }
                }
            } else {
                for (int i = 0; i < diagnosisItems.size(); i++) {
                    DiagnosisConfigVO.DiagnosisItem item = diagnosisItems.get(i);
                    if (item == null) {
                        continue;
                    }

                    String itemId = item.getDiagnosisItemId();
                    if (StringUtils2.isEmpty(itemId)) {
                        continue;
                    }
                    if (StringUtils2.equalsNullSafe(itemId, diagnosisItemId)) {
                        String diagnosisResult = diagnosisResults.get(diagnosisItemId);
                        value = item.getValue() + ":" + diagnosisResult;
                        break;
                    }
                }
            }

        } catch (Exception e) {
        }

        return value;
    }

    /**
     * 构建诊断故障结果对应的SOP文本
     *
     * @param config 诊断配置
     * @param result 诊断结果封装类
     * @return 返回故障SOP文本
     */
    public static String buildFailSopText(DiagnosisConfigVO config, DiagnosisResult result) {
        try {
            if (result == null) {
                Logger2.error(TAG, "result is null");
                return "";
            }

            List<DiagnosisConfigVO.DiagnosisItem> diagnosisItems = result.getDiagnosisItems();
            List<DiagnosisConfigVO.DiagnosisSop> sopList = new ArrayList<>();
            if (diagnosisItems == null) {
                return "";
            }

            //步骤一. 整理sop列表
            for (int i = 0; i < diagnosisItems.size(); i++) {
                DiagnosisConfigVO.DiagnosisItem item = diagnosisItems.get(i);
                // containsItem is true when the id is absent from the result's item ids, so only
                // the listed items contribute their fail SOPs. If the result has no item id list,
                // every item contributes.
                if (item == null || DiagnosisUtil.containsItem(result, item.getDiagnosisItemId())) {
                    continue;
                }

                List<DiagnosisConfigVO.DiagnosisSop> subList = item.getSopForFail();
                if (subList == null || subList.isEmpty()) {
                    continue;
                }

                sopList.addAll(subList);
            }

            // 所有诊断项都通过，则返回默认的sop文本
            if (sopList.isEmpty()) {
                // When no fail SOPs were collected, the config's default SOPs are shown; a null
                // config throws here and the method returns an empty string.
                sopList.addAll(config.getSopResultDefault());
            }

            //步骤二. 合并sop列表
            List<DiagnosisConfigVO.DiagnosisSop> mergeSops = mergeSops(sopList);

            //步骤三. 构建对应的SOP（树形结构）文本
            StringBuilder builder = new StringBuilder();
            // At depth 1, top-level lines start with one tab.
            int depth = 1;
            appendSops(builder, mergeSops, config, depth);
            return builder.toString();

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 合并故障Sop列表
     *
     * @param sopList 故障Sop列表
     * @return 合并后的Sop列表
     */
    private static List<DiagnosisConfigVO.DiagnosisSop> mergeSops(List<DiagnosisConfigVO.DiagnosisSop> sopList) {
        List<DiagnosisConfigVO.DiagnosisSop> mergeSops = new ArrayList<>();
        if (sopList == null) {
            return mergeSops;
        }

        try {
            // Keeps the first SOP of each id at this level, in input order. A later SOP with the
            // same id has its children merged recursively and appended under the kept one, so A[x]
            // followed by A[y] yields one A with children x and y. The kept node's child list is
            // modified in place.
            for (DiagnosisConfigVO.DiagnosisSop item : sopList) {
                if (item == null) {
                    continue;
                }
                //本层的sop，合并时需要排除重复的数据。
                if (!containsSop(mergeSops, item)) {
                    mergeSops.add(item);
                }

                List<DiagnosisConfigVO.DiagnosisSop> childSops = item.getChildSop();
                DiagnosisConfigVO.DiagnosisSop parentSopItem = findSopById(item.getSopId(), mergeSops);
                // parentSopItem == item means item was just added as the first of its id, so its
                // children already sit under it and need no copying.
                if (childSops == null || childSops.isEmpty() || parentSopItem == null || parentSopItem == item) {
                    continue;
                }

                List<DiagnosisConfigVO.DiagnosisSop> sopItems = parentSopItem.getChildSop();
                if (sopItems == null) {
                    parentSopItem.setChildSop(new ArrayList<DiagnosisConfigVO.DiagnosisSop>());
                    sopItems = parentSopItem.getChildSop();
                }

                //合并后的子sop追加到同id的sop下
                sopItems.addAll(mergeSops(childSops));
            }
        } catch (Exception e) {
        }
        return mergeSops;
    }

    /**
     * 根据id查找Sop节点
     *
     * @param id      sop id
     * @param sopList 诊断sop列表
     * @return 对应的Sop节点，未找到时返回null
     */
    private static DiagnosisConfigVO.DiagnosisSop findSopById(String id, List<DiagnosisConfigVO.DiagnosisSop> sopList) {
        if (sopList == null) {
            return null;
        }

        try {
            // Returns the first non-null SOP whose id equals id, two null ids counting as equal.
            for (DiagnosisConfigVO.DiagnosisSop param : sopList) {
                if (param == null) {
                    continue;
                }
                if (StringUtils2.equalsNullSafe(id, param.getSopId())) {
                    return param;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 判断同一级重复的SOP项
     *
     * @param sopList 同一级对应的SOP列表（可能存在相同的SOP段）
     * @param target  需要比较的SOP项
     * @return 如果sopList列表中存在于target相同的SOP项，则返回true；否则返回false
     */
    private static boolean containsSop(List<DiagnosisConfigVO.DiagnosisSop> sopList, DiagnosisConfigVO.DiagnosisSop target) {
        if (sopList == null || target == null) {
            return false;
        }

        try {
            for (DiagnosisConfigVO.DiagnosisSop param : sopList) {
                if (param == null) {
                    continue;
                }

                String id = param.getSopId();
                // Entries with an empty or null id never match, so a target with such an id is
                // never reported as present and mergeSops always adds it.
                if (StringUtils2.isEmpty(id)) {
                    continue;
                }

                if (StringUtils2.equalsNullSafe(id, target.getSopId())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 追加SOP文本
     *
     * @param builder 记录故障SOP文本的StringBuilder
     * @param list    SOP列表
     * @param config  诊断项与SOP对应关系
     * @param depth   缩进层级
     */
    private static void appendSops(StringBuilder builder, List<DiagnosisConfigVO.DiagnosisSop> list, DiagnosisConfigVO config, int depth) {
        try {
            if (list == null || list.isEmpty() || config == null) {
                return;
            }

            for (DiagnosisConfigVO.DiagnosisSop sop : list) {
                if (sop == null) {
                    continue;
                }
                String sopText = getSopText(sop.getSopId(), config);
                //不直接显示重复的文本，但是子元素节点需要处理
                if (!builder.toString().contains(sopText)) {
                    // Each line is depth tabs, a bullet, a space, the text and a newline; at depth
                    // 2 it begins with two tabs.
                    for (int i = 0; i < depth; i++) {
                        builder.append("\t");
                    }
                    builder.append("\u2022 ");
                    builder.append(sopText).append("\n");
                }
                // Children are rendered one level deeper right after their parent, giving a
                // depth-first tree.
                appendSops(builder, sop.getChildSop(), config, depth + 1);
            }

        } catch (Exception e) {
        }
    }

    /**
     * 获取SOP文本信息。
     *
     * @param sopId  SOP id
     * @param config 诊断项与SOP对应关系集合
     * @return 强制返回非null对象
     */
    private static String getSopText(String sopId, DiagnosisConfigVO config) {
        try {
            if (config == null) {
                return "";
            }

            List<DiagnosisConfigVO.Sop> sopList = config.getSopList();
            if (sopList == null) {
                return "";
            }
            // Linear search for the first SOP entry with a non-empty id equal to sopId; unknown
            // ids and a missing list give an empty string.
            for (DiagnosisConfigVO.Sop sop : sopList) {
                if (sop == null) {
                    continue;
                }
                String id = sop.getSopId();
                if (StringUtils2.isEmpty(id)) {
                    continue;
                }
                if (StringUtils2.equalsNullSafe(id, sopId)) {
                    return sop.getSop();
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * 获取诊断步骤中的诊断进度信息（如：连接设备中 | 获取设备数据中）
     *
     * @param deviceItem 设备数据
     * @return 诊断进度信息
     */
    public static String getDeviceDiagnosisInfo(DeviceItem deviceItem) {
        try {
            if (deviceItem == null) {
                Logger2.error(TAG, "deviceItem is null");
                return StringUtils2.emptyString();
            }

            List<String> infoList = deviceItem.getDiagnosisInfo();
            if (infoList == null || infoList.isEmpty()) {
                Logger2.error(TAG, "diagnosisInfo is null");
                return StringUtils2.emptyString();
            }

            StringBuilder builder = new StringBuilder();
            // Joins the non-empty entries with two spaces, a bar and a space between them, so [a,
            // "", b] gives a  | b. A null or empty list is logged as an error and gives an empty
            // string.
            for (int i = 0; i < infoList.size(); i++) {
                String param = infoList.get(i);
                if (StringUtils2.isEmpty(param)) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append("  | ");
                }
                builder.append(param);
            }

            return builder.toString();
        } catch (Exception e) {
            return StringUtils2.emptyString();
        }
    }

    /**
     * 构建诊断日志
     *
     * @param configId 诊断配置id
     * @return 诊断日志文本，出错时返回空字符串
     */
    public static String buildLogText(String configId) {
        // Any exception, such as a null result value or no config stored under configId, discards
        // the partial text and returns an empty string.
        try {
            if (StringUtils2.isEmpty(configId)) {
                return "";
            }

            StringBuilder builder = new StringBuilder();

            Map<String, DiagnosisResultVO> results = DiagnosisDataManager.INSTANCE.getResults();
            Map<String, DiagnosisConfigVO> configs = DiagnosisDataManager.INSTANCE.getConfigs();

            for (Map.Entry<String, DiagnosisResultVO> entry : results.entrySet()) {
                DiagnosisResultVO result = entry.getValue();

                Map<String, String> itemResults = result.getItemResults();
                // A result with item results is written under the header of the config stored
                // under configId, whatever device it came from. One value:result line follows per
                // configured item, and a missing result prints as null.
                if (itemResults != null && !itemResults.isEmpty()) {
                    DiagnosisConfigVO config = configs.get(configId);
                    builder.append(config.getConfigId()).append(":\n");

                    List<DiagnosisConfigVO.DiagnosisItem> diagnosisItem = config.getDiagnosisItem();
                    if (diagnosisItem == null) {
                        // This continue skips to the next result, after the header has been
                        // written.
                        continue;
                    }

                    for (DiagnosisConfigVO.DiagnosisItem item : diagnosisItem) {
                        if (item == null) {
                            continue;
                        }

                        builder.append(item.getValue()).append(":");
                        builder.append(itemResults.get(item.getDiagnosisItemId())).append("\n");
                    }
                } else {
                    // A result without item results is described through the device list instead.
                    // Every device whose id matches contributes its name, connect status and each
                    // progress entry on separate lines.
                    String deviceId = result.getDeviceId();
                    // 构建设备日志信息
                    List<DeviceItem> deviceItems = DiagnosisDataManager.INSTANCE.getDeviceItems();
                    for (DeviceItem item : deviceItems) {
                        if (item == null) {
                            continue;
                        }

                        if (StringUtils2.equalsNullSafe(deviceId, item.getDeviceId())) {
                            builder.append(item.getName()).append(":\n");
                            builder.append(item.getConnectStatus()).append("\n");

                            List<String> infoList = item.getDiagnosisInfo();
                            if (infoList == null) {
                                // Here continue moves on to the next device, not the next result.
                                continue;
                            }

                            for (String info : infoList) {
                                builder.append(info).append("\n");
                            }
                        }
                    }

                    List<String> diagnosisIds = result.getItemIds();
                    if (diagnosisIds != null && !diagnosisIds.isEmpty()) {
                        //构建错误诊断日志信息
                        for (int i = 0; i < diagnosisIds.size(); i++) {
                            String itemId = diagnosisIds.get(i);

                            // Each failed item id is looked up in every config, so an id defined
                            // in two configs yields two lines, and ids that no config defines are
                            // left out.
                            Set<Map.Entry<String, DiagnosisConfigVO>> configList = configs.entrySet();
                            if (configList != null) {
                                for (Map.Entry<String, DiagnosisConfigVO> param : configList) {
                                    String value = findItemValue(param, itemId);
                                    if (StringUtils2.isEmpty(value)) {
                                        continue;
                                    }
                                    builder.append(value).append(":未通过\n");
                                }
                            }
                        }
                    } else {
                        //构建没有具体错误诊断日志信息
                        builder.append("未通过:暂无日志").append("\n");
                    }

                }
            }

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 根据诊断项id，获取对应的诊断名称
     *
     * @param param  诊断配置表
     * @param itemId 诊断项id
     * @return 返回诊断项名称
     */
    private static String findItemValue(Map.Entry<String, DiagnosisConfigVO> param, String itemId) {
        try {
            // Returns the value of the first item in this config whose non-empty id equals itemId.
            // A null config, a null item list (through the caught exception) or no match gives an
            // empty string.
            DiagnosisConfigVO config = param.getValue();
            if (config == null) {
                return "";
            }

            List<DiagnosisConfigVO.DiagnosisItem> diagnosisItems = config.getDiagnosisItem();
            for (DiagnosisConfigVO.DiagnosisItem item : diagnosisItems) {
                if (item == null) {
                    continue;
                }

                String id = item.getDiagnosisItemId();
                if (StringUtils2.isEmpty(id)) {
                    continue;
                }

                if (StringUtils2.equalsNullSafe(id, itemId)) {
                    return item.getValue();
                }
            }
        } catch (Exception e) {
        }
        return "";
    }
}
