/*
 * Gathers the print module's shared values: channel codes, command prefixes, model names, device
 * path fragments, serial and timing settings, brand names, paper widths and small int codes. The
 * final String and int fields are compile-time constants that Java copies into each caller, so
 * changing one means recompiling every class that uses it. Many values repeat under different
 * names, so an int or string compared against these constants cannot show which name it came from.
 */
package com.sankuai.erp.cashier.print.constant;

/**
 * 打印相关的常量
 */
public class PrinterConstants {

    /**
     * CHANNEL_A, C and E all hold 1, and CHANNEL_B, D, F and G all hold 2, so these seven names
     * come down to two values.
     */
    public static final int CHANNEL_A = 1;

    public static final int CHANNEL_B = 2;

    public static final int CHANNEL_C = 1;

    public static final int CHANNEL_D = 2;

    public static final int CHANNEL_E = 1;

    public static final int CHANNEL_F = 2;

    public static final int CHANNEL_G = 2;

    /**
     * Each of the four PTR| prefixes is PTR_PREFIX followed by a pipe and a word, so a test for
     * "PTR" alone matches all of them.
     */
    public static final String TEMPLATE_PREFIX = "PTR|TEMPLATE";

    public static final String SUNMI_PREFIX = "PTR|SUNMI";

    public static final String USB_PREFIX = "PTR|USB";

    public static final String CODE_PREFIX = "PTR|CODE";

    public static final int TIMEOUT_MILLIS = 3000;

    public static final String MODEL_DPOS = "dpos";

    public static final String MODEL_T1HOST = "t1host";

    public static final String MODEL_T2 = "T2";

    public static final String MODEL_L1531 = "L1531";

    public static final String MODEL_TPS650 = "TPS650";

    /**
     * This value starts with MODEL_TPS650, so a prefix or contains test for TPS650 also matches
     * it. The longer name has to be tested first.
     */
    public static final String MODEL_TPS650MT1 = "TPS650mt1";

    public static final String MODEL_TPS615 = "TPS615";

    public static final String MODEL_MTDP618A = "MTDP-618A";

    public static final String MODEL_MTDP619A = "MTDP-619A";

    public static final String MODEL_ACR11 = "ACR1.1";

    public static final String MODEL_TPS680 = "TPS680";

    public static final String MODEL_ACR20 = "ACR2.0";

    public static final String MODEL_S12 = "S12";

    public static final String MODEL_S23 = "S23";

    public static final String PTR_PREFIX = "PTR";

    public static final String MODEL_D2 = "D2";

    public static final String MODEL_N2D = "N2_d";

    public static final String PATH_4070_33054 = "/4070/33054";

    public static final String PATH_1155_22304 = "/1155/22304";
    /**
     * This path extends PATH_4070_33054, so a prefix test on the shorter path matches both.
     */
    public static final String PATH_4070_33054_LONG = "/4070/33054/00130011022DD8DD000012BB";

    /**
     * This is the prefix of the four PATH_26728_ variants below. PATH_26728_19796 and
     * PATH_8401_28680 end with a slash and the other paths do not, which matters for equality and
     * endsWith tests.
     */
    public static final String PATH_26728 = "/26728";

    public static final String PATH_26728_1280 = "/26728/1280";
    public static final String PATH_26728_19796 = "/26728/19796/";

    public static final String PATH_26728_1536 = "/26728/1536";
    public static final String PATH_26728_512 = "/26728/512";

    public static final String PATH_1137_85 = "/1137/85";

    public static final String PATH_1155_1803 = "/1155/1803";

    public static final String PATH_10473_649 = "/10473/649";

    public static final String PATH_8401_28680 = "/8401/28680/";

    public static final String ACR_PRINTER_NAME = "ACR-PRINTER";

    /**
     * 串口设备路径前缀
     */
    public static final String DEV_PATH_PREFIX = "/dev/";

    /**
     * 判断是否串口的常量
     */
    public static final String SERIAL_NAME = "SERIAL";

    /**
     * 波特率
     */
    public static final int BAUD_RATE_9600 = 9600;

    public static final int BUFFER_SIZE_512 = 512;

    public static final int DELAY_MILLIS_500 = 500;

    public static final int FLAG_ONE = 1;

    /**
     * 广播 Action
     */
    public static final String MONEY_TEST_ACTION = "android.intent.money_test.action";

    /**
     * Both commands are shell lines that use echo with > redirection, so they must be run through
     * a shell. If echo is started directly as a process, it only prints the text.
     */
    public static final String ATT_TEST_OFF_CMD = "echo 0 > /sys/devices/platform/att_test/test";

    public static final String ATT_TEST_ON_CMD = "echo 1 > /sys/devices/platform/att_test/test";
    public static final String BLUETOOTH_NAME = "BLUETOOTH";
    /**
     * 打印纸宽58mm
     */
    public static final int WIDTH_58_VALUE = 58;

    /**
     * S12X, S25X, D1s, D1s_d and N2_d each start with a shorter model name defined in this class,
     * so prefix matching must try the longer names first.
     */
    public static final String MODEL_S12X = "S12X";

    public static final String MODEL_S25 = "S25";
    public static final String MODEL_S25X = "S25X";
    public static final String MODEL_MTA4 = "MT-A4";

    public static final String MODEL_MTA5 = "MT-A5";

    public static final String MODEL_MTA1 = "MT-A1";
    public static final String MODEL_ZQA8056 = "ZQ-A8056";
    public static final String MODEL_QBOSSI = "QBOSSI_printer";
    public static final String BRAND_JIABO = "佳博";
    public static final String BRAND_SIPURUI = "思普瑞特";
    public static final String BRAND_OTHER = "其他";
    public static final String BRAND_XINXIN = "芯烨";
    public static final String BRAND_XINBEIYANG = "新北洋";
    public static final String BRAND_AIBAO = "爱宝";
    public static final String BRAND_MEISHANG = "美商";
    public static final String BRAND_ZHONGWO = "中崎";
    public static final String BRAND_RONGDA = "容大";
    public static final String BRAND_DELI = "得力";
    /**
     * Holds the same text as BRAND_OTHER.
     */
    public static final String BRAND_OTHER_ALT = "其他";
    /**
     * Charset.forName ignores case in charset names, so this lowercase text resolves to GBK.
     */
    public static final String GBK_CHARSET = "gbk";

    public static final String GPIO_INT_NAME = "T1-GPIOINT";

    public static final String MODEL_D1 = "D1";
    public static final String MODEL_D1S = "D1s";
    public static final String MODEL_D1S_D = "D1s_d";
    public static final String MODEL_N2 = "N2";
    public static final String MODEL_T1HOST_PACM = "T1Host-P-A-CM";

    /**
     * This field is not final, so any class can change it at runtime and every later reader sees
     * the new value. Its value 1 matches PRINTER_CATE_CASHIER's id.
     */
    public static int DEFAULT_CATEGORY_ID = 1;

    /**
     * 打印纸宽80mm
     */
    public static final int WIDTH_80_VALUE = 80;

    /**
     * WIDTH_101_VALUE and WIDTH_102_VALUE match the PrinterWidthEnum entries labelled 40*30mm and
     * 50*30mm. WIDTH_58 through WIDTH_102 further down repeat these same four numbers.
     */
    public static final int WIDTH_101_VALUE = 101;

    public static final int WIDTH_102_VALUE = 102;

    public static final String CASHIER_NAME = "cashier";

    public static final String TAG_NAME = "tag";

    public static final String KITCHEN_NAME = "kitchen";
    /**
     * This field is also not final. Its value 2 is the config source that OptionSelectDialog
     * treats as read-only.
     */
    public static int DEFAULT_SOURCE_ID = 2;

    public static final int CODE_0 = 0;

    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    public static final int CODE_NEG1 = -1;

    /**
     * The _ONE_ codes all equal CODE_1, the _TWO_ codes equal CODE_2, CODE_THREE equals CODE_3 and
     * CODE_FOUR equals CODE_4.
     */
    public static final int CODE_ONE_M = 1;

    public static final int CODE_TWO_N = 2;

    public static final int CODE_FOUR = 4;

    public static final int CODE_THREE = 3;

    public static final int CODE_ONE_Q = 1;

    public static final int CODE_TWO_R = 2;

    public static final int WIDTH_58 = 58;

    public static final int WIDTH_80 = 80;

    public static final int WIDTH_101 = 101;

    public static final int WIDTH_102 = 102;

    public static final int CODE_ONE_W = 1;

    public static final int CODE_TWO_X = 2;

    public static final int CODE_ONE_Y = 1;

    public static final int CODE_TWO_Z = 2;
}
