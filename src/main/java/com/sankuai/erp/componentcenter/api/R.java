package com.sankuai.erp.componentcenter.api;

/**
 * Desction:           资源索引文件
 */
public final class R {
    public static final class layout {
        public static final int error_dialog = 0x7f04021d;
        public static final int error_fragment = 0x7f04021e;
    }
    
    public static final class id {
        public static final int text = 0x7f0f002e;
    }
    
    public static final class string {
        public static final int app_name = 0x7f0a0040;
        public static final int error_classname = 0x7f0a0669;
    }
}
