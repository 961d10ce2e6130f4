/*
 * Plain holder pairing a list of path strings with a string-to-string map.
 */
package com.sankuai.erp.cashier.print.bean;

import java.util.List;
import java.util.Map;

/**
 * 上传本地图片的请求与结果：本地路径及其上传后的地址
 */
public class LocalImagesTO {
    public List<String> paths;
    public Map<String, String> urlMap;
}
