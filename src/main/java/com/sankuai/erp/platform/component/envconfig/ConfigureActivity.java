/*
 * Screen that starts a FetchDomainTask with itself as callback when created, then builds its list
 * when fillListView receives the fetched entities. mEntities and the adapter's cards are kept
 * index-aligned, so a click at position n applies mEntities.get(n) through the provider and, only
 * when applyConfig returns true, saves it through EnvCache so it leads the list next time. Each
 * click result is reported in a dialog whose positive button closes the activity. EnvConfig.init
 * must have run first, since the provider and app context are read from it.
 */
package com.sankuai.erp.platform.component.envconfig;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.erp.platform.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists environments in this order: the last applied one, then the provider's local ones, then
 * those fetched from the server. Tapping a card applies it and caches it on success.
 * Entries missing hosts, author or feature get no card and are left out of the list.
 */
public class ConfigureActivity extends AppCompatActivity implements ConfigView.ConfigViewCallback {
    private ListView mListView;
    private final CardAdapter mAdapter = new CardAdapter();
    private FetchDomainTask mAsyncTask;

    /**
     * After fillListView, index n here and index n in the adapter's cards refer to the same
     * environment.
     */
    private List<EnvEntity> mEntities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platform_env_config);
        mListView = findViewById(R.id.platform_env_list);
        mListView.setAdapter(mAdapter);
        initTouchEvent();
        // The task calls showLoading before its background work and fillListView on the main
        // thread once it finishes.
        mAsyncTask = new FetchDomainTask(this);
        mAsyncTask.execute();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void fillListView(List<EnvEntity> entities) {
        // initLastConfigure also sets mLastConfigureExisted, which the loop below reads on its
        // first entity to tag that card.
        EnvEntity lastEntity = initLastConfigure();
        if (lastEntity != null) {
            mEntities.add(0, lastEntity);
        }
        List<EnvEntity> defaultEntities = EnvConfig.getProvider().getEntities();
        if (defaultEntities != null) {
            mEntities.addAll(defaultEntities);
        }
        // A null or empty server list adds nothing, leaving only the cached and local entries.
        if (entities != null && !entities.isEmpty()) {
            mEntities.addAll(entities);
        }
        List<Card> cards = new ArrayList<>();
        List<EnvEntity> shown = new ArrayList<>();
        for (EnvEntity item : mEntities) {
            Card card = getSingleCard(item);
            // The flag is cleared on the first pass whatever happens, so only the first entity can
            // be tagged; if the cached entity lacks author or feature it gets no card and no other
            // card takes the tag.
            if (mLastConfigureExisted) {
                if (card != null) {
                    card.tag = "最近一次配置的数据";
                }
                mLastConfigureExisted = false;
            }
            if (card != null) {
                cards.add(card);
                shown.add(item);
            }
        }
        // Entities without a card are dropped here too, so a click position still finds its entity.
        mEntities.clear();
        mEntities.addAll(shown);
        mAdapter.setCards(cards);
    }

    /**
     * Returns null unless there is at least one host and both author and feature are non-empty.
     * For hosts {api=a.test, web=w.test}, author "dev" and feature "f", the card gets title "f",
     * summary "dev\ntest_environments: api web " with a trailing space, and hosts
     * "a.test\nw.test", in the map's iteration order.
     */
    public Card getSingleCard(EnvEntity entity) {
        Map<String, String> hosts = entity.getHosts();
        String author = entity.getAuthor();
        String feature = entity.getFeature();
        if (hosts == null || hosts.isEmpty() || TextUtils.isEmpty(author) || TextUtils.isEmpty(feature)) {
            return null;
        }
        String text = "";
        StringBuilder values = new StringBuilder();
        for (Map.Entry<String, String> item : hosts.entrySet()) {
            text += item.getKey() + " ";
            if (values.length() > 0) {
                values.append('\n');
            }
            values.append(item.getValue());
        }
        Card card = new Card();
        card.title = feature;
        card.summary = author + "\n" + "test_environments: " + text;
        card.hosts = values.toString();
        return card;
    }

    /**
     * The positive button finishes the whole activity; the negative one only dismisses the dialog.
     */
    private void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("消息").setMessage(message)
                .setPositiveButton("关闭配置窗口", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfigureActivity.this.finish();
                    }
                })
                .setNegativeButton("关闭对话框", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Set by initLastConfigure and cleared by the first iteration of the card loop in
     * fillListView.
     */
    boolean mLastConfigureExisted = false;

    /**
     * Returns the cached entity only when it has at least one host, otherwise null; its author and
     * feature are not checked here, so getSingleCard may still drop it.
     */
    private EnvEntity initLastConfigure() {
        EnvEntity entity = EnvCache.loadEntity();
        boolean existed = false;
        if (entity != null && entity.getHosts() != null && !entity.getHosts().isEmpty()) {
            existed = true;
        }
        if (!existed) {
            mLastConfigureExisted = false;
            entity = null;
        } else {
            mLastConfigureExisted = true;
        }
        return entity;
    }

    private void initTouchEvent() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes mEntities directly, which holds because fillListView
                // kept only entities that produced a card, in card order.
                EnvEntity entity = mEntities.get(position);
                if (EnvConfig.getProvider().applyConfig(EnvConfig.getAppContext(), entity)) {
                    showDialog("配置成功");
                    // The entity is cached only after applyConfig reports success, so a failed
                    // apply leaves the previous cached entry in place.
                    EnvCache.saveEntity(entity);
                } else {
                    showDialog("配置失败");
                }
            }
        });
    }

    /**
     * 一个环境的卡片内容：标签（可空）、标题、说明与地址列表
     */
    static class Card {
        String tag;
        String title;
        String summary;
        String hosts;
    }

    private static class CardAdapter extends BaseAdapter {
        private final List<Card> cards = new ArrayList<>();

        /**
         * Copies the given cards into the adapter's own list and asks the list view to redraw.
         */
        void setCards(List<Card> newCards) {
            cards.clear();
            cards.addAll(newCards);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Card getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.platform_env_config_item, parent, false);
            }
            Card card = getItem(position);
            TextView tagView = view.findViewById(R.id.platform_env_item_tag);
            // Visibility is set on every bind, so a recycled view that showed a tag hides it for a
            // card whose tag is null or empty.
            tagView.setVisibility(TextUtils.isEmpty(card.tag) ? View.GONE : View.VISIBLE);
            tagView.setText(card.tag);
            ((TextView) view.findViewById(R.id.platform_env_item_title)).setText(card.title);
            ((TextView) view.findViewById(R.id.platform_env_item_summary)).setText(card.summary);
            ((TextView) view.findViewById(R.id.platform_env_item_hosts)).setText(card.hosts);
            return view;
        }
    }
}
