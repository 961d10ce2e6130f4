/*
 * Runs the table and area management screen as the view half of an MVP pair with
 * TablePresenterImpl. init binds the views and click handlers first and then calls onLoad. From
 * there the presenter drives the page through the TableView methods here: they fill the area and
 * table RecyclerViews, switch the state view between loading, content and retry, and open the
 * edit, sort and area-select dialogs. Button and row taps go back to the presenter, except adding
 * an area, which opens its dialog directly. On guide builds a two-step onboarding runs: guide
 * state 1 highlights the add-table button, and once state 1 is complete and state 2 is not, the
 * first table row is highlighted with a button that leads to the dish manager.
 */
package com.sankuai.erp.component.bosshd.table;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.RxViewUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.ClickSpan;
import com.sankuai.erp.component.bosshd.common.widget.sort.SortDialogFragment;
import com.sankuai.erp.component.bosshd.common.widget.spinner.PopupItemAdapter;
import com.sankuai.erp.component.bosshd.common.widget.spinner.SpinnerSelectDialogFragment;
import com.sankuai.erp.component.bosshd.common.widget.stateview.StateView;
import com.sankuai.erp.component.bosshd.config.FeatureToggle;
import com.sankuai.erp.component.bosshd.dish.DishManagerActivity;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;
import com.sankuai.erp.component.bosshd.table.bean.BeanSelectWrapper;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;
import com.sankuai.erp.component.bosshd.table.bean.TableVO;
import com.sankuai.erp.component.bosshd.table.dialog.AreaEditDialogFragment;
import com.sankuai.erp.component.bosshd.table.dialog.TableEditDialogFragment;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.BottomPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.DotPromptGuide;
import com.sankuai.erp.widget.guide.model.DotPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.FloatPromptGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;
import com.sankuai.erp.widget.guide.util.GuideUtil;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideKeyStepEnum;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;

import java.util.ArrayList;
import java.util.List;

public class TableManagerActivity extends BaseMvpActivity<TablePresenterImpl> implements TableContract.TableView {
    private final static String TAG = "TableManagerActivity";

    // view
    private TextView tvAreaAdd;
    /**
     * Opens the area sort dialog through the presenter, which answers through showAreaSortDialog.
     */
    private TextView tvAreaSort;
    private RecyclerView rvAreaList;

    private TextView tvTableAdd;
    private TextView tvTableAddBatch;
    private TextView tvTableSort;

    /**
     * Shows a warning whose last three characters are a link to the shop manager. showBussiness
     * decides whether it is visible.
     */
    private TextView tvBusinessWarning;

    private TextView tvTableName;
    private TextView tvTablePersonCount;
    private TextView tvAreaName;
    private TextView tvAreaTitle;
    /**
     * Holds the tables of the selected area. Its first attached child is the row that the second
     * guide highlights.
     */
    private RecyclerView rvTableList;

    /**
     * Container that StateView.inject wraps. It must be found before stateView is used.
     */
    private FrameLayout flRetry;
    /**
     * Starts in loading in initView. showAreas switches it to content and showRetry switches it to
     * retry, so the page stays on loading until one of those is called.
     */
    private StateView stateView;
    /**
     * Kept after it is shown so hideSortDialog and showErrWarning can reach it later. It is
     * replaced each time showAreaSortDialog builds a new dialog.
     */
    private SortDialogFragment<TableAreaVO> areaSortDialog;
    /**
     * The same role as areaSortDialog, for table ordering. Set only by showTableSortDialog.
     */
    private SortDialogFragment<TableVO> tableSortDialog;
    /**
     * Created on the first showTable call and reused after that. The row click handler and
     * showAddTableSuccessGuide read its data; showAddTableSuccessGuide runs only from a post made
     * after this adapter is set.
     */
    private TableAdapter mTableAdapter;
    /**
     * Created on the first showAreas call and reused after that, the same way as mTableAdapter.
     */
    private TableAreaAdapter mTableAreaAdapter;
    /**
     * Controller of the first guide. Set in initGuide, then dismissed and set to null when its
     * highlight is tapped.
     */
    private GuideController mBeginController = null;
    /**
     * Controller of the second guide. It is checked before a new one is built, so repeated
     * showTable calls do not stack guides, and it is cleared when its button is pressed.
     */
    private GuideController mAddTableSuccessController = null;

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_activity_table_manager;
    }

    @Override
    protected TablePresenterImpl createPresenter() {
        return new TablePresenterImpl(this);
    }


    /**
     * Order matters here: loadView finds the views, initView wires them and sets the layout
     * managers, and only then does onLoad start loading. The show* methods the presenter calls
     * write into these views and adapters.
     */
    @Override
    protected void init() {
        super.init();
        loadView();
        initView();
        if (mPresenter != null) {
            mPresenter.onLoad();
        }
    }

    /**
     * Looks up each view once and stores it in a field. initView and the show* methods rely on
     * these fields, so this must run before either of them.
     */
    private void loadView() {
        tvAreaAdd = findViewById(R.id.tv_area_add);
        tvAreaSort = findViewById(R.id.tv_area_sort);
        rvAreaList = findViewById(R.id.rv_area_list);

        tvTableAdd = findViewById(R.id.tv_table_add);
        tvTableAddBatch = findViewById(R.id.tv_table_add_batch);
        tvTableSort = findViewById(R.id.tv_table_sort);

        tvBusinessWarning = findViewById(R.id.tv_business_warning);

        tvTableName = findViewById(R.id.tv_table_name);
        tvTablePersonCount = findViewById(R.id.tv_table_person_count);
        tvAreaName = findViewById(R.id.tv_area_name);
        tvAreaTitle = findViewById(R.id.tv_area_title);
        rvTableList = findViewById(R.id.rv_table_list);

        flRetry = findViewById(R.id.fl_retry);
        stateView = StateView.inject(flRetry);
    }

    private void initView() {
        setTitle(R.string.bosshd_table_manager_title);

        // A RecyclerView lays out nothing without a layout manager. Both lists get one here,
        // before showTable and showAreas set their adapters.
        rvTableList.setLayoutManager(new LinearLayoutManager(this));
        rvAreaList.setLayoutManager(new LinearLayoutManager(this));

        // Paints the window background with the page title background color.
        ViewCompat.setBackground(getWindow().getDecorView(), new ColorDrawable(ContextCompat.getColor(this, R.color.widgetPageTitleBgColor)));
        String warningTip = this.getResources().getString(R.string.bosshd_str_business_warning);

        // the last three characters of the warning act as a link to the shop manager
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(warningTip);
        // The span covers the range from length minus 3 to length, so a 20-character warning gets
        // a link over indices 17 to 20. The string resource must be at least three characters
        // long, or the start index goes negative and setSpan throws.
        spannableStringBuilder.setSpan(
                new ClickSpan(ContextCompat.getColor(this, R.color.widgetLinkColor), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goModifyShopManager();
                    }
                }), warningTip.length() - 3, warningTip.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBusinessWarning.setText(spannableStringBuilder);
        // LinkMovementMethod passes taps on to the ClickSpan. Without it the link is drawn but
        // cannot be tapped.
        tvBusinessWarning.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a selection colour from showing behind the link when it is
        // tapped.
        tvBusinessWarning.setHighlightColor(getResources().getColor(android.R.color.transparent));



        // Each button is wired through RxViewUtils.throttleClick. Before acting it logs an event
        // with its own id and this page's cid.
        RxViewUtils.throttleClick(tvAreaAdd, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.logView(getPageInfoKey(), "b_zgk2997f", getPageCid());
                // Adding an area skips the presenter and opens the area editor straight away with
                // newInstance(false).
                AreaEditDialogFragment.newInstance(false).show(getSupportFragmentManager(), "addArea");
            }
        });
        RxViewUtils.throttleClick(tvAreaSort, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.logView(getPageInfoKey(), "b_2olh377n", getPageCid());
                if (mPresenter != null) {
                    mPresenter.onAreaSortClick();
                }
            }
        });
        RxViewUtils.throttleClick(tvTableAdd, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.logView(getPageInfoKey(), "b_26iop2ff", getPageCid());
                if (mPresenter != null) {
                    // false marks a single add. The batch button passes true, and
                    // showAddTableDialog stores the same choice as isAddBatch in the editor's
                    // bundle.
                    mPresenter.onAddTableClick(false);
                }
            }
        });


        RxViewUtils.throttleClick(tvTableAddBatch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.logView(getPageInfoKey(), "b_ew8qdr28", getPageCid());
                if (mPresenter != null) {
                    mPresenter.onAddTableClick(true);
                }
            }
        });

        RxViewUtils.throttleClick(tvTableSort, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.logView(getPageInfoKey(), "b_3zd3ffri", getPageCid());
                if (mPresenter != null) {
                    mPresenter.onTableSortClick();
                }
            }
        });

        // Retry repeats the same onLoad call that init makes.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                if (mPresenter != null) {
                    mPresenter.onLoad();
                }
            }
        });
        // Loading stays on screen until showAreas or showRetry replaces it.
        stateView.showLoading();
        // Runs last because the guide highlights tvTableAdd, which loadView must already have
        // found.
        initGuide();
    }

    /**
     * Shows the first onboarding guide only on guide builds, while guide state 1 is incomplete and
     * a content view exists to anchor it. Each early return is logged with its reason.
     */
    private void initGuide() {
        Logger2.info(TAG, "initGuide start ");

        if (!FeatureToggle.getInstance().isGuideFlavor()) {
            Logger2.info(TAG, "initGuide flavor is not correct and return.");
            return;
        }

        if (GuideInstance.INSTANCE.getGuideState(1).isComplete()) {
            Logger2.info(TAG, "initGuide has finished and return.");
            return;
        }

        View guideContentView = GuideUtil.getContentView(this);
        if (guideContentView == null) {
            Logger2.info(TAG, "initGuide contentView is null and return.");
            return;
        }

        Logger2.info(TAG, "initGuide start really.");

        // The float prompt is moved by the negated yn30 dimension; a 30-pixel dimension gives -30.
        int titleHeightOffset = -getResources().getDimensionPixelSize(R.dimen.yn30);

        mBeginController = GuideFactory.with(this)
                .setLabel("AddTable")
                .setAlwaysShow(true)
                .setAnchor(guideContentView)
                .addGuidePage(GuideBuilder.create()
                        .setVoice(GuideVoiceEnum.VOICE_18)
                        .setCancelable(false)
                        .setBackgroundColor(Color.parseColor("#99FFFFFF"))
                        .setBottomPrompt(new BottomPromptGuideOptions.Builder()
                                .setContent("在「设置」中的「桌台管理」，可以添加和修改店内的桌台（如：大厅A01）。")
                                .build())
                        .addHighlight(tvTableAdd, new GuideConfigBuilder.Builder()
                                .setOnClickListener(new GuideConfigBuilder.ClickListener() {
                                    @Override
                                    public void onClick(GuideController guideController, GuideBuilder guideBuilder) {
                                        // Tapping the highlight performs the add-table action
                                        // itself. With no areas known to the presenter, it opens
                                        // the table editor with only isSimpleEdit set. Otherwise
                                        // it goes through onAddTableClick(false), the same call
                                        // the real button makes.
                                        if (mPresenter != null) {
                                            // showAddTableDialog refuses an empty area list with a
                                            // toast. The guide instead opens the editor without an
                                            // area list, so a first table can still be added.
                                            if (CollectionUtils.isEmpty(mPresenter.getAreas())) {
                                                Bundle bundle = new Bundle();
                                                bundle.putBoolean("isSimpleEdit", false);
                                                TableEditDialogFragment
                                                        .newInstance(bundle)
                                                        .show(getSupportFragmentManager(),
                                                                TableEditDialogFragment.class.getName());
                                                Logger2.info(TAG, "initGuide show dialog without areaVos.");
                                            } else {
                                                mPresenter.onAddTableClick(false);
                                                Logger2.info(TAG, "initGuide show dialog with areaVos.");
                                            }
                                            // The guide is dismissed and the field cleared after
                                            // the dialog is requested, so the dialog is left on
                                            // screen on its own.
                                            if (mBeginController != null) {
                                                mBeginController.dismiss();
                                                mBeginController = null;
                                            }
                                        } else {
                                            Logger2.info(TAG, "initGuide presenter is null.");
                                            showToast("系统异常，请退出应用重新登录后再试");
                                        }
                                    }
                                })
                                .setFloatPrompt(new FloatPromptGuide(Gravity.BOTTOM, "点击开始添加一个桌台",
                                        titleHeightOffset))
                                .setDotPrompt(new DotPromptGuide(new DotPromptGuideOptions.Builder(
                                        ContextCompat.getColor(this, R.color.widgetBrandColor))
                                        .setGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                                        .setOffsetX(getResources().getDimensionPixelSize(R.dimen.xn48))
                                        .setOffsetY(getResources().getDimensionPixelSize(R.dimen.yn5))
                                        .build())
                                )
                                .build())
                )
                .show();

        Logger2.info(TAG, "initGuide shows.");
    }

    /**
     * Opens the table editor in add mode with the area list, the preselected areaId and the batch
     * flag. A null or empty area list only shows a toast asking the user to create an area first.
     * The list is copied into an ArrayList because putParcelableArrayList takes that type.
     */
    @Override
    public void showAddTableDialog(int areaId, List<TableAreaVO> areaVos, boolean isAddBatch) {

        if (CollectionUtils.isEmpty(areaVos)) {
            showToast(getString(R.string.bosshd_remind_create_an_area));
            return;
        }

        Bundle bundleDialog = new Bundle();
        bundleDialog.putParcelableArrayList("area_arraylist", new ArrayList<TableAreaVO>(areaVos));
        bundleDialog.putInt("areaId", areaId);
        bundleDialog.putBoolean("isAddBatch", isAddBatch);
        bundleDialog.putBoolean("isSimpleEdit", false);
        TableEditDialogFragment
                .newInstance(bundleDialog)
                .show(getSupportFragmentManager(), TableEditDialogFragment.class.getName());
    }

    /**
     * Second guide, which showTable posts after each data update. It continues only on guide
     * builds, when guide state 1 is complete and state 2 is not, when no earlier instance is still
     * showing, and when the table list has at least one laid-out child to highlight.
     */
    private void showAddTableSuccessGuide() {
        Logger2.info(TAG, "showAddTableSuccessGuide start.");
        if (!FeatureToggle.getInstance().isGuideFlavor()) {
            Logger2.info(TAG, "showAddTableSuccessGuide flavor is not correct and return.");
            return;
        }

        if (!GuideInstance.INSTANCE.getGuideState(1).isComplete()) {
            return;
        }

        if (GuideInstance.INSTANCE.getGuideState(2).isComplete()) {
            return;
        }

        Logger2.info(TAG, "showAddTableSuccessGuide start really.");

        // showTable can run many times, and each run posts this method. This check keeps a second
        // guide from opening over a visible one.
        if (mAddTableSuccessController != null && mAddTableSuccessController.isShowing()) {
            Logger2.info(TAG, "showAddTableSuccessGuide has a showing guideView and return.");
            return;
        }

        View guideContentView = GuideUtil.getContentView(this);
        if (guideContentView == null) {
            Logger2.info(TAG, "showAddTableSuccessGuide contentView is null and return.");
            return;
        }

        // getChildAt(0) is the first attached row view, so the list must already be laid out. That
        // is why showTable posts this method instead of calling it directly.
        View tableHighlightView = rvTableList.getChildCount() >= 1 ? rvTableList.getChildAt(0) : null;

        if (tableHighlightView == null) {
            Logger2.info(TAG, "showAddTableSuccessGuide firstTableView is null and return.");
            return;
        }

        // Stores the first table's id under guide_new_table_id only while the stored value is
        // still the default -1. For example, with nothing stored and a first table with id 12, it
        // writes 12; a later call reads 12 and leaves it alone.
        List<TableVO> tableVOList = mTableAdapter.getDatas();
        if (!CollectionUtils.isEmpty(tableVOList)) {
            TableVO firstTable = tableVOList.get(0);
            if (firstTable != null && GuideInstance.INSTANCE.getSp() != null) {
                int firstTableId = -1;
                if (GuideInstance.INSTANCE.getSp().getInt("guide_new_table_id", firstTableId) == firstTableId) {
                    GuideInstance.INSTANCE.getSp().edit().putInt("guide_new_table_id", firstTable.getId()).apply();
                }
            }
        }

        mAddTableSuccessController = GuideFactory.with(this)
                .setLabel("AddTableFinish")
                .setAlwaysShow(true)
                .setAnchor(guideContentView)
                .addGuidePage(GuideBuilder.create()
                        .setVoice(GuideVoiceEnum.VOICE_20)
                        .setCancelable(false)
                        .setBackgroundColor(Color.parseColor("#99FFFFFF"))
                        .addHighlight(tableHighlightView, (GuideConfigBuilder) null)
                        .setBottomPrompt(new BottomPromptGuideOptions.Builder()
                                .setContent("已成功添加1个桌台！您还需要添加菜品，用于顾客点餐。")
                                .setKeySteps(GuideInstance.INSTANCE.genKeySteps(GuideKeyStepEnum.MANAGE_DISH))
                                .setRightButton("添加菜品", new BottomPromptGuideOptions.ClickListener() {
                                    @Override
                                    public void onClick() {
                                        // The button dismisses the guide, closes this screen and
                                        // opens the dish manager. finish() only schedules the
                                        // close, so startActivity still works on the next line.
                                        if (mAddTableSuccessController != null) {
                                            mAddTableSuccessController.dismiss();
                                            mAddTableSuccessController = null;
                                        }
                                        finish();
                                        startActivity(new Intent(TableManagerActivity.this,
                                                DishManagerActivity.class));
                                    }
                                })
                                .build())
                )
                .show();
        Logger2.info(TAG, "showAddTableSuccessGuide shows");
    }

    /**
     * Builds a new area sort dialog on every call, and a null or empty list gives a toast instead.
     * On confirm, the reordered list goes to onSaveAreaSort.
     */
    @Override
    public void showAreaSortDialog(List<TableAreaVO> areaVos) {

        if (CollectionUtils.isEmpty(areaVos)) {
            ToastUtils.showShort("无桌台区域");
            return;
        }

        areaSortDialog = new SortDialogFragment.Builder<TableAreaVO>()
                .setTitle(getResources().getString(R.string.bosshd_str_area_sort))
                .setItems((List<TableAreaVO>) areaVos)
                .setListener(new SortDialogFragment.OnSortConfirmListener() {
                    @Override
                    public void onConfirm(List list) {
                        mPresenter.onSaveAreaSort(list);
                    }
                })
                .build();
        areaSortDialog.show(getSupportFragmentManager(), "areaSort");
    }

    /**
     * The same flow for the tables of the current area. The confirm handler checks the presenter
     * before saving.
     */
    @Override
    public void showTableSortDialog(List<TableVO> tableVos) {
        if (CollectionUtils.isEmpty(tableVos)) {
            ToastUtils.showShort("该区域下暂无桌台");
            return;
        }
        tableSortDialog = new SortDialogFragment.Builder<TableVO>()
                .setTitle(getResources().getString(R.string.bosshd_str_table_sort))
                .setItems((List<TableVO>) tableVos)
                .setListener(new SortDialogFragment.OnSortConfirmListener() {
                    @Override
                    public void onConfirm(List list) {
                        if (mPresenter != null) {
                            mPresenter.onSaveTableSort(list);
                        }
                    }
                })
                .build();
        tableSortDialog.show(getSupportFragmentManager(), "tableSort");
    }

    /**
     * Shows a single-choice list of areas labelled by name. Picking an item dismisses the dialog
     * first and then passes the item to the listener, if there is one.
     */
    @Override
    public void showSelectAreaDialog(List<TableAreaVO> areaVOS, TableContract.AreaSelectListener listener) {
        new SpinnerSelectDialogFragment.FragmentBuilder<TableAreaVO>()
                .setAdapter(new PopupItemAdapter<TableAreaVO>(this, areaVOS) {
                    @Override
                    public String getLabel(TableAreaVO vo) {
                        // A null entry shows as an empty label.
                        return vo != null ? vo.getName() : "";
                    }

                    @Override
                    public boolean isSameItem(TableAreaVO left, TableAreaVO right) {
                        // Two items count as the same only when both are non-null and their names
                        // are equal; ids are not compared.
                        return left != null && right != null && TextUtils.equals(left.getName(), right.getName());
                    }
                })
                .setListener(new SpinnerSelectDialogFragment.OnSelectListener<TableAreaVO>() {
                    @Override
                    public void onItemSelected(SpinnerSelectDialogFragment<TableAreaVO> fragment, TableAreaVO item) {
                        fragment.dismiss();

                        if (listener != null) {
                            listener.onSelected(item);
                        }
                    }
                })
                .setTitle(getResources().getString(R.string.bosshd_sort_title_select_area))
                .setContentTitle(getResources().getString(R.string.bosshd_area_name))
                .build()
                .showIfPermitted(getSupportFragmentManager());
    }

    /**
     * Dismisses each sort dialog that is currently showing. The getDialog null check covers a
     * fragment whose dialog does not exist.
     */
    @Override
    public void hideSortDialog() {
        if (areaSortDialog != null && areaSortDialog.getDialog() != null && areaSortDialog.getDialog().isShowing()) {
            areaSortDialog.dismiss();
        }
        if (tableSortDialog != null && tableSortDialog.getDialog() != null && tableSortDialog.getDialog().isShowing()) {
            tableSortDialog.dismiss();
        }
    }

    /**
     * Reached from the link span at the end of the business warning.
     */
    private void goModifyShopManager() {
        ShopManagerLauncher shopManagerLauncher = new ShopManagerLauncher();
        shopManagerLauncher.openShopManager(TableManagerActivity.this);
    }

    /**
     * The first call creates the adapter and its row click handler. Every call then replaces the
     * data, redraws the whole list and posts the second guide, so the guide runs after the new
     * rows are laid out.
     */
    @Override
    public void showTable(List<TableVO> tableVOs) {
        if (mTableAdapter == null) {
            mTableAdapter = new TableAdapter(this, tableVOs);

            rvTableList.setAdapter(mTableAdapter);

            mTableAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // RecyclerView can report -1 or a stale position after the data changes, so
                    // taps outside the current range are ignored.
                    if (position < 0 || position >= mTableAdapter.getItemCount()) {
                        return;
                    }
                    TableVO vo = (TableVO) mTableAdapter.getDatas().get(position);
                    if (mPresenter != null) {
                        // A row tap hands the table to onTableMoreClick. showTableOpMenu is the
                        // view method that opens the editor for a single table.
                        mPresenter.onTableMoreClick(vo);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                    return false;
                }
            });
        }
        mTableAdapter.setData(tableVOs);
        mTableAdapter.notifyDataSetChanged();

        rvTableList.post(new Runnable() {
            @Override
            public void run() {
                showAddTableSuccessGuide();
            }
        });
    }

    /**
     * Uses the same create-once adapter pattern as showTable, for the area list. It ends by
     * switching the state view to content, the only place that does so.
     */
    @Override
    public void showAreas(List<BeanSelectWrapper<TableAreaVO>> selectWarps) {
        if (mTableAreaAdapter == null) {
            mTableAreaAdapter = new TableAreaAdapter(this, selectWarps);

            mTableAreaAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (position < 0 || position >= mTableAreaAdapter.getItemCount()) {
                        return;
                    }
                    BeanSelectWrapper<TableAreaVO> vo = (BeanSelectWrapper<TableAreaVO>) mTableAreaAdapter.getDatas().get(position);
                    if (mPresenter != null) {
                        // A wrapper with null data sends -1 as the area id.
                        mPresenter.onAreaSelected(vo.data == null ? -1 : vo.data.getAreaId());
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                    // Returning true consumes long presses on areas without any action. The table
                    // list returns false.
                    return true;
                }
            });

            rvAreaList.setAdapter(mTableAreaAdapter);
        }
        mTableAreaAdapter.setData(selectWarps);
        mTableAreaAdapter.notifyDataSetChanged();

        stateView.showContent();
    }

    @Override
    public void scrollToSelectArea(int position) {

    }

    @Override
    public void showBussiness(boolean show) {
        // Shows the warning when show is true; otherwise the view is GONE, so it takes no space in
        // the layout.
        tvBusinessWarning.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrWarning(String content) {
        // Ends every loading indicator a failed request could have left: the activity's own and
        // that of any sort dialog still showing. Then it shows the message as a toast. The sort
        // dialogs themselves stay open.
        dismissLoading();
        if (areaSortDialog != null
                && areaSortDialog.getDialog() != null
                && areaSortDialog.getDialog().isShowing()) {
            areaSortDialog.dismissLoading();
        }
        if (tableSortDialog != null
                && tableSortDialog.getDialog() != null
                && tableSortDialog.getDialog().isShowing()) {
            tableSortDialog.dismissLoading();
        }
        showToast(content);
    }

    @Override
    public void showRetry(String msg) {
        // Switches the state view to retry. Its retry button, wired in initView, calls onLoad
        // again.
        stateView.showRetry();
    }

    /**
     * Opens the area editor for an existing area with its id and name, plus this page's cid and
     * pageInfoKey.
     */
    @Override
    public void showAreaOpMenu(TableAreaVO areaOpVO) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", areaOpVO.getAreaId());
        bundle.putString("name", areaOpVO.getName());
        bundle.putBoolean("isSimpleEdit", false);
        bundle.putString("cid", getPageCid());
        bundle.putString("pageInfo", pageInfoKey);

        AreaEditDialogFragment.newInstance(bundle).show(getSupportFragmentManager(), "AreaEditDialogFragment");
    }

    /**
     * Builds the same bundle as showAddTableDialog, but with the table's id, name and seat count
     * and without isAddBatch, so the editor works on that one table. areaVos must not be null,
     * because the ArrayList copy constructor throws on null.
     */
    @Override
    public void showTableOpMenu(TableVO tableOpVO, List<TableAreaVO> areaVos) {
        Bundle bundleDialog = new Bundle();
        bundleDialog.putParcelableArrayList("area_arraylist", new ArrayList<TableAreaVO>(areaVos));
        bundleDialog.putInt("areaId", tableOpVO.getAreaId());
        bundleDialog.putInt("table_id", tableOpVO.getId());
        bundleDialog.putString("table_name", tableOpVO.getName());
        bundleDialog.putInt("table_seat_count", tableOpVO.getSeats());
        bundleDialog.putBoolean("isSimpleEdit", false);
        TableEditDialogFragment
                .newInstance(bundleDialog)
                .show(getSupportFragmentManager(), "TableUpdateDialogFragment");
    }

    @Override
    public void changeTitle(String areaName) {
        tvAreaTitle.setText(areaName);
    }

    /**
     * This cid goes with every click event logged on this page and is passed to the area editor.
     */
    @Override
    public String getPageCid() {
        return "c_rd46g7hq";
    }

    /**
     * On builds that are not guide builds, every key gets default handling. Even on guide builds
     * only the back key is ever consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!FeatureToggle.getInstance().isGuideFlavor()) {
            return super.onKeyDown(keyCode, event);
        }

        // back is blocked while a guide is still pending
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while either guide state is unfinished. Once both are finished it
            // gets the default handling through super.
            if (!GuideInstance.INSTANCE.getGuideState(2).isComplete()
                    || !GuideInstance.INSTANCE.getGuideState(1).isComplete()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Detaches the presenter once the base teardown has run. A null presenter is tolerated here,
     * as it is elsewhere in this class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
    }

    @Override
    protected String[] getPermissionCode() {
        return new String[]{"2305"};
    }
}
