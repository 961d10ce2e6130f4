/*
 * A swipeable series of guide pictures with a start button that appears only on the last page.
 * setupViews inflates the layout, fills imageIds from the fixed drawable list, and installs an
 * adapter that creates each page once and caches it in pageViews. Glide loads each page's picture.
 * Pressing the start button is forwarded to the StartClickListener when one is set.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.sdk.config.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrintGuidanceView extends FrameLayout {
    /**
     * Page order follows this array. With four entries, the last page index is 3.
     */
    private static final Integer[] BRAND_GUIDANCE_IMAGES = new Integer[]{
            R.drawable.brand_print_guidance_1,
            R.drawable.brand_print_guidance_2,
            R.drawable.brand_print_guidance_3,
            R.drawable.brand_print_guidance_4};

    @BindView(R2.id.print_vp_guidance)
    ViewPager mViewPager;
    @BindView(R2.id.print_tv_guidance_start_btn)
    TextView mStartView;

    private List<Integer> imageIds = new ArrayList<>();
    /**
     * Holds page views by position. Entries are kept after a page is removed from the pager, so
     * returning to that page reuses the view and its loaded image.
     */
    private SparseArray<View> pageViews;
    private StartClickListener startClickListener;

    private View createPageView(final int position) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Custom target: a loaded image is set directly, and a failed load falls back to the same
        // drawable fetched through ResourceUtil.
        ImageViewTarget<GlideDrawable> imageTarget = new ImageViewTarget<GlideDrawable>(imageView) {
            @Override
            protected void setResource(GlideDrawable resource) {
                imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                imageView.setImageDrawable(ResourceUtil.getDrawableById(imageIds.get(position)));
            }
        };

        // Glide is given the application context, so the load is not tied to this view's activity
        // lifecycle. SIZE_ORIGINAL keeps the picture's full resolution, and FIT_XY then stretches
        // it to fill the page.
        Glide.with(AppContext.getContext())
                .load(imageIds.get(position))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(imageTarget);

        return imageView;
    }

    public PrintGuidanceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public PrintGuidanceView(@NonNull Context context) {
        this(context, null);
    }

    public PrintGuidanceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.print_guidance, this, true);
        ButterKnife.bind(this);
        imageIds.addAll(Arrays.asList(BRAND_GUIDANCE_IMAGES));
        // The capacity is only an initial size; a SparseArray grows when more entries are added.
        pageViews = new SparseArray<>(imageIds.size() + 1);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageIds.size();
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                // Creates a page only the first time it is needed, then serves it from the cache.
                View view = pageViews.get(position);
                if (view == null) {
                    view = createPageView(position);
                    pageViews.put(position, view);
                }
                // destroyItem detaches the cached view, so adding it again here does not give it a
                // second parent.
                container.addView(view);

                return view;
            }

            @Override
            public void destroyItem(final ViewGroup container, final int position, final Object object) {
                // Uses the cached view for this position, which is the same object as the one
                // instantiateItem returned. The cache entry is kept.
                container.removeView(pageViews.get(position));
            }

            @Override
            public boolean isViewFromObject(final View view, final Object object) {
                // Each page key is the page view itself, so identity is the matching test.
                return view == object ? true : false;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int i, final float v, final int i2) {

            }

            @Override
            public void onPageSelected(final int i) {
                // With four images, only i == 3 shows the button; every other page hides it with
                // GONE.
                mStartView.setVisibility(imageIds.size() - 1 == i ? VISIBLE : GONE);
            }

            @Override
            public void onPageScrollStateChanged(final int i) {

            }
        });
    }

    public void setOnClickStartListener(StartClickListener startClickListener) {
        this.startClickListener = startClickListener;
    }

    /**
     * Bound through the generated view binding, which wraps the button in a debouncing click
     * listener.
     */
    @OnClick(R2.id.print_tv_guidance_start_btn)
    void onClickStart() {
        if (startClickListener != null) {
            startClickListener.onStartClick(this);
        }
    }

    public interface StartClickListener {
        void onStartClick(PrintGuidanceView view);
    }
}
