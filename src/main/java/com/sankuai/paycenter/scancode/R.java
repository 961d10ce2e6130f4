package com.sankuai.paycenter.scancode;

public final class R {
   public static final class string {
        public static final int app_name = 2131361856;
        public static final int error_classname = 2131363433;
   }

    public static final class layout {
        public static final int env_activity = 2130969098;
        public static final int error_dialog = 2130969117;
        public static final int error_fragment = 2130969118;
    }

    public static final class id {
        public static final int beta = 2131691313;
        public static final int cancel = 2131691323;
        public static final int develop = 2131691312;
        public static final int env = 2131691311;
        public static final int item_touch_helper_previous_elevation = 2131689494;
        public static final int prod = 2131691316;
        public static final int save = 2131691324;
        public static final int st = 2131691315;
        public static final int test = 2131691314;
        public static final int text = 2131689518;
    }

    public static final class drawable {
        public static final int icon_check_false = 2130838222;
        public static final int icon_check_true = 2130838223;
        public static final int selector_checkbox = 2130838656;
    }

    public static final class style {
        public static final int checkbox_left = 2131428074;     //左边的checkbox样式
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131304397;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131304398;
        public static final int item_touch_helper_swipe_escape_velocity = 2131304399;
    }

    public static final class color {
        public static final int e_gray_33 = 2131624330;
        public static final int e_gray_66 = 2131624331;
        public static final int e_gray_99 = 2131624332;
        public static final int e_gray_f9 = 2131624333;
        public static final int e_yellow_ff5 = 2131624334;
    }

    public static final class attr {
        public static final int layoutManager = 2130772558;
        public static final int reverseLayout = 2130772560;
        public static final int spanCount = 2130772559;
        public static final int stackFromEnd = 2130772561;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {
                0x010100c4,   //Attribute android:orientation.
                0x010100f1,   //Attribute android:descendantFocusability.
                R.attr.layoutManager,   //Attribute layoutManager.
                R.attr.spanCount,       //Attribute spanCount.
                R.attr.reverseLayout,   //Attribute reverseLayout.
                R.attr.stackFromEnd,    //Attribute stackFromEnd.
                0x7f010252,
                0x7f010253,
                0x7f010254,
                0x7f010255,
                0x7f010256
        };

        /**
         * <p>This symbol is the offset where the {@code android.R.attr#orientation}
         * attribute's value can be found in the {@link #RecyclerView} array.
         *
         * @attr name android:orientation
         */
        public static final int RecyclerView_android_orientation = 0;

        /**
         * <p>This symbol is the offset where the {@code android.R.attr#descendantFocusability}
         * attribute's value can be found in the {@link #RecyclerView} array.
         *
         * @attr name android:descendantFocusability
         */
        public static final int RecyclerView_android_descendantFocusability = 1;

        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;

    }
}
