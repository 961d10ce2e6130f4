/*
 * Shows the personal-center avatar item in the top bar. At construction it registers for events
 * and reads the current staff record from default shared preferences. Each bind picks a
 * placeholder drawable from that record and loads the avatar through Glide, cropped to a circle
 * with a border. Until the avatar arrives, a bordered copy of the placeholder is shown as a
 * thumbnail. An upgrade-check event makes every top bar refresh, so each bind re-reads the upgrade
 * hint; `currentStaff` is the state shared between construction and binding.
 */
package com.sankuai.erp.setting.personalcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sankuai.erp.componentcenter.api.util.StringUtils2;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upgrade.UpgradeCheckEvent;
import com.sankuai.erp.platform.component.upgrade.UpgradeManager;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.view.topbar.CommonTopBar;
import com.sankuai.erp.widget.view.topbar.TopBarItemTO;
import com.sankuai.erp.widget.view.topbar.TopBarManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述 :个人中心头像item的展示
 */
public class PersonalCenterViewDelegate extends PersonalTopBarItemHandler {
    public static final String TAG = "PERSONAL_CENTER_VIEW_DELEGATE";
    private static final String KEY_CURRENT_USER = "key_current_user";
    /**
     * Null until `loadCurrentStaff` finds a stored record. `bindItem` replaces null with an empty
     * `StaffTO`, so later binds take the not-logged-in branch.
     */
    private StaffTO currentStaff;

    public PersonalCenterViewDelegate() {
        Logger2.trace(TAG, "PersonalCenterViewDelegate created");
        // Needed so that `onUpdateCheck` receives `UpgradeCheckEvent`s posted after this delegate
        // is created.
        EventBusHelper.registerIfAbsent(this);
        loadCurrentStaff();
    }

    private void loadCurrentStaff() {
        // The empty-string default means that a missing key and an empty stored value both return
        // early and leave `currentStaff` null.
        String currentUserStr = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getString(KEY_CURRENT_USER, "");
        if (TextUtils.isEmpty(currentUserStr)) {
            return;
        }
        // The stored JSON is an object that holds the staff data under `mStaffTO`. That nested
        // object is turned back into a string and parsed on its own as a `StaffTO`.
        currentStaff = new Gson().fromJson(new JsonParser().parse(currentUserStr).getAsJsonObject().get("mStaffTO").toString(), StaffTO.class);
        Logger2.trace(TAG, "init staffto = " + currentStaff.toString());
    }

    @Override
    public int getItemViewType() {
        return R.layout.setting_topbar_personalcenter;
    }

    @Override
    public boolean isForViewType(TopBarItemTO item, int position) {
        // Only items with type 1 are handled. Both sides are boxed so that `ObjectUtils.isEqual`
        // compares values.
        return ObjectUtils.isEqual(Integer.valueOf(item.getType()), Integer.valueOf(1));
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, TopBarItemTO item, int position) {
        // The hint is read from the static field on every bind. A rebind caused by `onUpdateCheck`
        // therefore shows the latest value.
        holder.setText2(R.id.message_hint, UpgradeManager.upgradeHint);

        Context context = holder.getRootView().getContext();
        int placeHolder;
        if (currentStaff == null) {
            currentStaff = new StaffTO();
        }
        Logger2.trace(TAG, "StaffTO = " + currentStaff.toString());
        // The branches are checked in order. poiId `[0]` with the super-manager role name gives
        // the admin placeholder. A null poiId with an empty name and an empty role name also gives
        // the admin placeholder. Otherwise gender 1 gives the male placeholder, and any other
        // gender, such as 0 or 2, gives the female one.
        if (isSuperManager(currentStaff)) {
            // 超级管理员
            placeHolder = R.mipmap.widget_admin_logo_placeholder;
            Logger2.trace(TAG, "Staff is SuperManager");
        } else if (currentStaff.getPoiId() == null && StringUtils2.isEmpty(currentStaff.getName()) && StringUtils2.isEmpty(currentStaff.getRoleName())) {
            // 未登陆
            placeHolder = R.mipmap.widget_admin_logo_placeholder;
        } else if (currentStaff.getGender() == 1) {
            // 男
            placeHolder = R.mipmap.widget_ic_login_male_placeholder;
        } else {
            // 女
            placeHolder = R.mipmap.widget_ic_login_female_placeholder;
        }

        if (holder.getRootView().getContext() != null) {
            // The thumbnail request loads the placeholder resource itself with a 2-unit
            // divider-colored border, so a circular placeholder shows while the avatar loads. The
            // main request below uses a white border.
            DrawableRequestBuilder<Integer> img = Glide.with(holder.getRootView().getContext()).load(Integer.valueOf(placeHolder)).transform(new CircleBorderTransformation(context, 2, ContextCompat.getColor(context, R.color.widgetDivideLineColor)));
            Glide.with(holder.getRootView().getContext())
                    .load(currentStaff.getAvatar())
                    .dontAnimate()
                    .placeholder(placeHolder)
                    .transform(new CircleBorderTransformation(context, 2, ContextCompat.getColor(context, R.color.widgetBaseWhite)))
                    .thumbnail(img)
                    .into((ImageView) holder.findView(R.id.iv_topbar_item_icon));

        }

    }


    /**
     * Only element 0 of a non-empty poiId array is read. A super manager has poiId 0 and exactly
     * this role name.
     */
    private boolean isSuperManager(StaffTO staff) {
        if (staff != null && staff.getPoiId() != null && staff.getPoiId().length > 0) {
            int poiId = staff.getPoiId()[0];
            String roleName = staff.getRoleName();
            return poiId == 0 && "超级管理员".equals(roleName);
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCheck(UpgradeCheckEvent event) {

        // Null entries in the bar list are skipped. Each bar that is notified rebinds its items,
        // which picks up the new `UpgradeManager.upgradeHint`.
        for (CommonTopBar topBar : TopBarManager.getInstance().getBars()) {
            if (topBar != null) {
                topBar.notifyDataChanged();
            }
        }
    }

    /**
     * Glide transformation that center-crops the bitmap to a square and draws it as a filled
     * circle. When a border paint exists, it also draws a stroked ring on top.
     */
    private class CircleBorderTransformation extends BitmapTransformation {
        private float borderWidth;
        private Paint borderPaint;
        private int borderColor;

        public CircleBorderTransformation(Context context, float borderWidth, int borderColor) {
            super(context);
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
            initBorderPaint(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        @Override
        public String getId() {
            return getClass().getName();
        }

        private void initBorderPaint(Context context) {
            if (context == null) {
                return;
            }
            float density = context.getResources().getDisplayMetrics().density;
            // The width is given in dp and turned into pixels here, so 2 at density 2.0 becomes
            // 4px. With a null context the width stays unscaled, `borderPaint` stays null, and no
            // ring is drawn.
            borderWidth = borderWidth * density;
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(this.borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }

        private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            }

            final int width = source.getWidth();
            final int height = source.getHeight();
            // The crop uses the shorter side, centered. For a 200x100 source, size is 100, x is 50
            // and y is 0.
            final int size = Math.min(width, height);
            final int x = (width - size) / 2;
            final int y = (height - size) / 2;

            final Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);


            // A pooled bitmap of the right size and config is reused when one is available.
            // Otherwise a new one is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The CLAMP shader maps the square bitmap with its origin at the canvas origin. A
            // circle of radius size/2 centered at (r, r) then shows the image inscribed in the
            // square.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            if (borderPaint != null) {
                // A stroke is drawn centered on its path, so the radius is reduced by half the
                // width to keep the ring inside the bitmap. With size 100 and width 4, r is 50,
                // the ring radius is 48, and the ring covers radii 46 to 50.
                canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
            }
            return result;
        }
    }
}
