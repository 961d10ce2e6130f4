package com.sankuai.erp.platform.component.envconfig;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.dexafree.materialList.view.MaterialListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists environments in this order: the last applied one, then the provider's local ones, then
 * those fetched from the server. Tapping a card applies it and caches it on success.
 */
public class ConfigureActivity extends AppCompatActivity implements ConfigView.ConfigViewCallback {
    private MaterialListView mListView;
    private FetchDomainTask mAsyncTask;

    private List<EnvEntity> mEntities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_main);
        mListView = (MaterialListView) findViewById(R.id.material_listview);
        initTouchEvent();
        // The fetch starts on creation; results come back on the main thread through fillListView.
        mAsyncTask = new FetchDomainTask(this);
        mAsyncTask.execute();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void fillListView(List<EnvEntity> entities) {
        // The order of mEntities must match card positions, since a click looks up mEntities by
        // position.
        EnvEntity lastEntity = initLastConfigure();
        if (lastEntity != null) {
            mEntities.add(0, lastEntity);
        }
        List<EnvEntity> defaultEntities = EnvConfig.getProvider().getEntities();
        if (defaultEntities != null) {
            mEntities.addAll(defaultEntities);
        }
        if (entities != null && !entities.isEmpty()) {
            mEntities.addAll(entities);
        }
        List<com.dexafree.materialList.card.b> cards = new ArrayList<>();
        for (EnvEntity item : mEntities) {
            com.dexafree.materialList.card.b card = getSingleCard(item);
            // Only the first card gets the label, and only when a cached entry was put in front;
            // the flag is cleared after one use.
            if (mLastConfigureExisted) {
                card.a().a("最近一次配置的数据");
                mLastConfigureExisted = false;
            }
            if (card != null) {
                cards.add(card);
            }
        }
        mListView.getAdapter().a(cards);
    }

    /**
     * Returns null when hosts, author or feature is missing. Host keys are joined with trailing
     * spaces into the summary, and host values fill the card's list.
     */
    public com.dexafree.materialList.card.b getSingleCard(EnvEntity entity) {
        com.dexafree.materialList.card.b card = null;
        String text = "";
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        Map<String, String> hosts = entity.getHosts();
        String author = entity.getAuthor();
        String feature = entity.getFeature();
        if (hosts == null || hosts.isEmpty() || TextUtils.isEmpty(author) || TextUtils.isEmpty(feature)) {
            return card;
        }
        for (Map.Entry<String, String> item : hosts.entrySet()) {
            text += item.getKey() + " ";
            adapter.add(item.getValue());
        }
        card = new com.dexafree.materialList.card.b.a(this).a("LIST_CARD")
                .a(new com.dexafree.materialList.card.provider.a())
                .a(R.layout.material_list_card_layout)
                .a(feature)
                .b(author + "\n" + "test_environments: " + text)
                .p(Color.GRAY)
                .a(adapter).c().b();
        return card;
    }

    /**
     * The positive button closes the whole activity; the negative one closes only the dialog.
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
     * Set by initLastConfigure and used up by fillListView for the first card.
     */
    boolean mLastConfigureExisted = false;

    /**
     * A cached entity counts only if it has at least one host; otherwise null is returned.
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
        mListView.a(new com.dexafree.materialList.listeners.b.a() {

            @Override
            public void a(@NonNull com.dexafree.materialList.card.b card, int position) {
                // applyConfig runs on the main thread, and the entity is cached only when it
                // reports success.
                EnvEntity entity = mEntities.get(position);
                if (EnvConfig.getProvider().applyConfig(EnvConfig.getAppContext(), entity)) {
                    showDialog("配置成功");
                    EnvCache.saveEntity(entity);
                } else {
                    showDialog("配置失败");
                }
            }

            @Override
            public void b(@NonNull com.dexafree.materialList.card.b card, int position) {

            }
        });
    }

}
