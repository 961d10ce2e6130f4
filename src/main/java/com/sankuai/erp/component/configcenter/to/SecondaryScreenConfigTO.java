/*
 * Holds the secondary screen settings and converts them into a view object of plain URL strings.
 */
package com.sankuai.erp.component.configcenter.to;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 副屏配置
 */
@Data
public class SecondaryScreenConfigTO {
    /**
     * 副屏是否展示订单支付二维码
     */
    private int orderPayQr;
    private ImageTO logo;
    /**
     * 轮播图
     */
    private List<ImageTO> banners;

    /**
     * Only checks that the logo object exists, so a logo whose url is null still counts as set.
     */
    public boolean isSetLogo() {
        return logo != null;
    }

    @Data
    public static class ImageTO {
        private String url;
    }

    /**
     * 发送给副屏的轮播图配置
     */
    @Data
    public static class SecondaryScreenVO {
        private String logo;
        private List<String> banners = new ArrayList<>();

        public SecondaryScreenVO(SecondaryScreenConfigTO config) {
            // With no logo the view's logo is null; otherwise it takes the url, which may itself
            // be null.
            this.logo = config.isSetLogo() ? config.getLogo().getUrl() : null;
            // A null banner list leaves the view's list empty rather than null. Urls are copied in
            // order, and each banner entry must be non-null.
            if (config.getBanners() != null) {
                for (ImageTO banner : config.getBanners()) {
                    banners.add(banner.getUrl());
                }
            }
        }
    }
}
