/*
 * Shows a vertical list of info cards, each with a title, an image and up to four subtitles,
 * separated by transparent 30 dp gaps. buildInfoItems creates the cards from the brand settings
 * and starts a request for the waiter card. That request's callback replaces the card in the same
 * list the adapter holds, then redraws that one position. Adapter rows are inflated with the
 * LayoutInflater saved in onCreateView. Pressing the title's left button posts an event naming
 * SubMenuFragment.
 */
package com.sankuai.erp.setting.operatinginfo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.DensityUtil;
import com.sankuai.erp.setting.BasePosFragment;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.event.SubShowFragmentEvent;
import com.sankuai.erp.setting.setting.SettingUtil;
import com.sankuai.erp.setting.setting.SubMenuQrCodeUtil;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎使用
 */
public class OperatingInfoFragment extends BasePosFragment implements CommonPageTitleLayout.LeftBtnClickedCallback{

    public static final String TAG = "OperatingInfoFragment";
    /**
     * Saved in onCreateView and used by InfoAdapter to inflate rows, so rows can be created only
     * after onCreateView has run.
     */
    LayoutInflater layoutInflater;

    private RecyclerView recyclerView;
    private CommonPageTitleLayout titleLayout;

    /**
     * Passes an empty argument Bundle.
     */
    public static OperatingInfoFragment newInstance() {
        Bundle args = new Bundle();
        OperatingInfoFragment fragment = new OperatingInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.operating_info_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutInflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up only after the base class has created the layout.
        initViews(view);
    }

    protected void initViews(View view){
        recyclerView = view.findViewById(R.id.operating_info_list);
        titleLayout = view.findViewById(R.id.operating_title);
        titleLayout.setTitleMode(11);
        titleLayout.setLeftBtnClickedCallback(this);

        List<InfoItem> items = buildInfoItems();
        final InfoAdapter adapter = new InfoAdapter();
        // The adapter keeps this same list object, so replacing an entry in it later changes what
        // the adapter shows.
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The transparent dividers serve only as spacing; with a LinearLayoutManager only the end
        // size is applied, as a 30 dp bottom gap under every card except the last.
        DividerDecoration.Style style = new DividerDecoration.Style()
                .setSize(DensityUtil.dp2px(getContext(), 30.0F))
                .setColor(Color.TRANSPARENT);
        DividerDecoration decoration = new DividerDecoration();
        decoration.setStyle(style);
        recyclerView.addItemDecoration(decoration);
    }

    private List<InfoItem> buildInfoItems() {
        List<InfoItem> items = new ArrayList<>();
        // First card: the official-account card when the brand is not supported; a brand QR card
        // with working hours when the brand identifier is exactly DELI (case-sensitive); otherwise
        // no first card.
        if (!SnackBrandChecker.isSupportedBrand()) {
            InfoItem item = new InfoItem.Builder()
                    .setTitle(getString(R.string.operating_pos_main_title))
                    .setImage(getResources().getDrawable(R.mipmap.pos_official_accounts_qr_code))
                    .setSubTitleLeft1(getString(R.string.operating_pos_sub_title_righttop))
                    .setSubTitleLeft2(getString(R.string.operating_pos_sub_title_rightbottom))
                    .build();
            items.add(item);
        } else if (PosBuildConfig.INSTANCE.BRAND_IDENTIFY.equals("DELI")){
            InfoItem item = new InfoItem.Builder()
                    .setTitle(getString(R.string.operating_pos_main_title))
                    .setImage(getResources().getDrawable(R.mipmap.brand_wechat_qr_code))
                    .setSubTitleLeft1(getString(R.string.operating_pos_sub_title_righttop))
                    .setSubTitleLeft2(PosBuildConfig.INSTANCE.WORKING_TIME)
                    .build();
            items.add(item);
        }
        // Position of the waiter card: 1 when a first card was added, 0 otherwise. Both callbacks
        // below replace exactly this position.
        int useWaiterIndex = items.size();
        // Placeholder that shows the bundled waiter QR image until a callback replaces it.
        InfoItem item = new InfoItem.Builder()
                .setTitle(getString(R.string.operating_waiter_main_title))
                .setImage(getResources().getDrawable(R.mipmap.brand_waiter_app_qr_code))
                .build();
        items.add(item);

        InfoItem item1 = new InfoItem.Builder()
                .setTitle(getString(R.string.operating_download_boss_main_title))
                .setImage(getResources().getDrawable(R.mipmap.brand_boss_app_qr_code))
                .build();
        items.add(item1);
        // Case-insensitive brand check: for MT, the QR image URL is fetched through SettingUtil;
        // for any other brand, a QR bitmap is generated at the x130 dimension size.
        if ("MT".equalsIgnoreCase(PosBuildConfig.INSTANCE.BRAND_IDENTIFY)) {
        SettingUtil settingUtil = new SettingUtil();
        settingUtil.fetchWaiterQrCode(new InfoCallback<WaiterQrcodeResponse>() {
            @Override
            public void onSuccess(WaiterQrcodeResponse response) {
                // Skips the update once the fragment is detached, because getString and
                // getResources need an attached fragment.
                if (getActivity() == null || isFragmentDetach()) {
                    return;
                }
                // Keeps the bundled drawable as the immediate image; bind then loads qrcodeUrl
                // over it and falls back to the same drawable on error.
                InfoItem item = new InfoItem.Builder()
                        .setTitle(getString(R.string.operating_waiter_main_title))
                        .setImageUrl(response.qrcodeUrl)
                        .setImage(getResources().getDrawable(R.mipmap.brand_waiter_app_qr_code))
                        .build();
                // Replaces the placeholder in place and redraws only that row.
                items.set(useWaiterIndex, item);
                recyclerView.getAdapter().notifyItemChanged(useWaiterIndex);
            }

            @Override
            public void onFailure(String message) {

                // On failure the placeholder card stays as it is.
                Logger2.error(TAG, "getWaiterDownloadQrCodeUrl onFailure:" + message);
            }
        });} else {
            SubMenuQrCodeUtil.generateQrCodeAsync(getResources().getDimensionPixelSize(R.dimen.x130), new InfoCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (getActivity() == null || isFragmentDetach()) {
                        return;
                    }
                    // The generated bitmap becomes the card image; no URL is set, so bind starts
                    // no image load for this card.
                    InfoItem item = new InfoItem.Builder()
                            .setTitle(getString(R.string.operating_waiter_main_title))
                            .setImage(new BitmapDrawable(getResources(), bitmap))
                            .build();
                    items.set(useWaiterIndex, item);
                    recyclerView.getAdapter().notifyItemChanged(useWaiterIndex);
                }

                @Override
                public void onFailure(String message) {
                    Logger2.error(TAG, "getWaiterDownloadQrCodeUrl onFailure:" + message);
                }
            });
        }
        return items;
    }


    @Override
    public boolean onLeftBtnClicked(int pageTag) {
        SubShowFragmentEvent event = new SubShowFragmentEvent();
        event.setFragmentType("SubMenuFragment");
        EventBusHelper.getBus().post(event);
        return false;
    }

    public class InfoAdapter extends RecyclerView.Adapter {
        private List<InfoItem> items;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            bindInfoViewHolder(infoViewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createInfoViewHolder(parent, viewType);
        }

        /**
         * Stores the caller's list reference rather than a copy, so later set calls on that list
         * show up after notifyItemChanged.
         */
        public void setItems(List<InfoItem> items) {
            this.items = items;
        }

        public InfoViewHolder createInfoViewHolder(ViewGroup parent, int viewType) {
            View infoViewItem = layoutInflater.inflate(R.layout.operating_fragment_info_holder, parent, false);
            return new InfoViewHolder(infoViewItem);
        }

        public void bindInfoViewHolder(InfoViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // Zero until setItems is called.
            return items == null ? 0 : items.size();
        }
    }

    class InfoViewHolder extends RecyclerView.ViewHolder {
        private ImageView backgroundImage;
        private TextView mainTitle;
        private TextView subLeftTitle1;
        private TextView subLeftTitle2;
        private TextView subRightTitle1;
        private TextView subRightTitle2;

        public InfoViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View view) {
            backgroundImage = view.findViewById(R.id.operating_background);
            mainTitle = view.findViewById(R.id.operating_title_main);
            subLeftTitle1 = view.findViewById(R.id.operating_title_sub_left_1);
            subLeftTitle2 = view.findViewById(R.id.operating_title_sub_left_2);
            subRightTitle1 = view.findViewById(R.id.operating_title_sub_right_1);
            subRightTitle2 = view.findViewById(R.id.operating_title_sub_right_2);
        }

        /**
         * A null item leaves the recycled row showing its previous content.
         */
        public void bind(InfoItem item) {
            if (item == null) {
                return;
            }

            mainTitle.setText(item.getTitle());
            // The drawable is set first; when an imageUrl is present, Glide then loads it into the
            // same ImageView, using the application context so the load follows the application's
            // lifecycle.
            backgroundImage.setImageDrawable(item.getImage());
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                Glide.with(OperatingInfoFragment.this.getActivity().getApplicationContext())
                        .load(item.getImageUrl())
                        .error(R.mipmap.brand_waiter_app_qr_code)
                        .into(backgroundImage);
            }
            // Subtitles that were never set are null, which TextView shows as empty text.
            subLeftTitle1.setText(item.getSubTitleLeft1());
            subLeftTitle2.setText(item.getSubTitleLeft2());
            subRightTitle1.setText(item.getSubTitleRight1());
            subRightTitle2.setText(item.getSubTitleRight2());
        }

    }
}
