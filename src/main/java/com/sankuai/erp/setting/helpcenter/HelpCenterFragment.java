/*
 * Home page of the help center. It fetches hot problem categories and "other problems" for the
 * entry tag in parallel, then shows the categories in one of three card layouts and the others in
 * a horizontal list. Taps on cards, list items, search, video and online service become page
 * switches through the listener the container injects. The load state decides whether the content
 * or the retry image is visible. All pending requests are released in onDestroy. The switch
 * listener, back listener and title mode must be set before the view is created, because bindViews
 * copies them into the views.
 */
package com.sankuai.erp.setting.helpcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.setting.BasePosFragment;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.constants.SettingKeys;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.base.AdapterDelegate;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HelpCenterFragment extends BasePosFragment
        implements View.OnClickListener, HelpCenterContract.ViewContract, CommonPageTitleLayout.LeftBtnClickedCallback {

    public static final String FRAGMENT_TAG = "HelpCenterFragment";

    private HelpCenterContainerFragment.FragmentSwitchListener switchFragmentListener;

    private TopQuestionView topQuestionView1;
    private TopQuestionView topQuestionView2;
    private TopQuestionView topQuestionView3;
    private TopQuestionWideView wideQuestionView;

    private RecyclerView otherProblemList;
    private ItemAdapter<OtherProblemResult.Problem> otherProblemAdapter;

    /**
     * Set by the container through setTitleMode2 and applied to the title bar in bindViews.
     */
    private int titleMode = 10;

    private HashMap<String, String> trackingParams;

    private ConstraintLayout normalContainer;
    private RelativeLayout errorView;

    private CommonPageTitleLayout titleLayout;

    private HelpCenterContract.PresenterContract presenter;
    private HelpCenterApi helpCenterApi;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * INIT hides both the content and the error image while loading, RETRY shows only the error
     * image, and RESULT shows only the content.
     */
    private LoadState loadState = LoadState.INIT;
    /**
     * Picks which question cards are visible; see updateRowViews.
     */
    private RowMode rowMode = RowMode.NOT_FOUND;

    private enum LoadState {
        INIT, RETRY, RESULT
    }

    private enum RowMode {
        NOT_FOUND, ROW_1, ROW_2, ROW_3
    }

    private int entryTag = 0;

    private HelpCenterContainerFragment.BackListener backListener;

    /**
     * Each instance gets its own presenter and API proxy at construction, before any lifecycle
     * call.
     */
    public HelpCenterFragment() {
        presenter = new HelpCenterPresenter(this);
        helpCenterApi = ApiManager.getInstance().getCloudErpApi(HelpCenterApi.class);
    }

    public static HelpCenterFragment newInstance() {
        Bundle args = new Bundle();
        HelpCenterFragment fragment = new HelpCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The container fills this key; it becomes the enterPage query value of both requests.
            entryTag = bundle.getInt(HelpCenterContainerFragment.ENTRY_TAG_KEY, 0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_fragment_helpcenter_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackingParams = new HashMap<>();
        // Views must be bound before updateLoadState, which touches errorView and normalContainer.
        bindViews(view);
        updateLoadState();
        loadData();
    }

    public void bindViews(View view) {
        view.findViewById(R.id.helpcenter_video_tutorial).setOnClickListener(this);

        view.findViewById(R.id.helpcenter_online_tutorial).setOnClickListener(this);

        titleLayout = view.findViewById(R.id.helpcenter_title);

        topQuestionView1 = view.findViewById(R.id.top_question_view_1);
        topQuestionView1.setQuestionViewDelegate(new QuestionViewDelegate() {
            @Override
            public void onAction(int flag) {
                // Flag 1 and any other flag are tracked under different event keys; the same
                // pattern repeats for each card.
                StatisticsUtil.clickEvent(HelpCenterFragment.this.getPageInfoKey(), "c_eco_p7mk6m2w", flag == 1 ? "b_eco_jt7hw2cn_mc" : "b_eco_jpw9g6ht_mc");
            }
        });

        topQuestionView2 = view.findViewById(R.id.top_question_view_2);
        topQuestionView2.setQuestionViewDelegate(new QuestionViewDelegate() {
            @Override
            public void onAction(int flag) {
                StatisticsUtil.clickEvent(HelpCenterFragment.this.getPageInfoKey(), "c_eco_p7mk6m2w", flag == 1 ? "b_eco_f4y23ghd_mc" : "b_eco_8o79p9jk_mc");
            }
        });

        topQuestionView3 = view.findViewById(R.id.top_question_view_3);
        topQuestionView3.setQuestionViewDelegate(new QuestionViewDelegate() {
            @Override
            public void onAction(int flag) {
                StatisticsUtil.clickEvent(HelpCenterFragment.this.getPageInfoKey(), "c_eco_p7mk6m2w", flag == 1 ? "b_eco_jd7vhho7_mc" : "b_eco_imcgt3vz_mc");
            }
        });

        wideQuestionView = view.findViewById(R.id.top_question_view_wide);
        // Each card keeps the listener that exists at this moment, so a listener set after
        // onViewCreated does not reach the cards.
        wideQuestionView.setSwitchFragmentListener(switchFragmentListener);
        wideQuestionView.setQuestionViewDelegate(new QuestionViewDelegate() {
            @Override
            public void onAction(int flag) {
                StatisticsUtil.clickEvent(HelpCenterFragment.this.getPageInfoKey(), "c_eco_p7mk6m2w", flag == 1 ? "b_eco_jt7hw2cn_mc" : "b_eco_jpw9g6ht_mc");
            }
        });

        normalContainer = view.findViewById(R.id.cl_normal_view_container);
        errorView = view.findViewById(R.id.show_error_img);

        view.findViewById(R.id.helpcenter_search_container).setOnClickListener(this);

        otherProblemList = view.findViewById(R.id.other_problem);
        // Horizontal list; its adapter is only created once the first successful load arrives.
        otherProblemList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        titleLayout.setTitleMode(titleMode);
        titleLayout.setLeftBtnClickedCallback(this);

        errorView.setOnClickListener(this);

        topQuestionView1.setSwitchFragmentListener(switchFragmentListener);
        topQuestionView2.setSwitchFragmentListener(switchFragmentListener);
        topQuestionView3.setSwitchFragmentListener(switchFragmentListener);
    }

    private void loadData() {
        // Without a network connection no request is made, and the retry image is shown directly.
        // Tapping it calls loadData again.
        if (NetworkUtils.isConnectedToAppNetwork()) {
            setLoadState(LoadState.INIT);
            fetchProblems();
        } else {
            setLoadState(LoadState.RETRY);
        }
    }

    private void fetchProblems() {
        showLoading6();
        // Both calls start only when subscribed by zip, and zip emits once, after both have
        // produced a response.
        Observable<ApiResponse<OtherProblemResult>> otherProblemObservable = helpCenterApi.getOtherProblemByTag(entryTag);
        Observable<ApiResponse<ProblemResult>> problemObservable = helpCenterApi.getProblemByTag(entryTag);
        // 合并两个请求的结果，任一列表为空时返回null
        Subscription querySubscription = Observable.zip(otherProblemObservable, problemObservable,
                new Func2<ApiResponse<OtherProblemResult>, ApiResponse<ProblemResult>, ProblemWrapper>() {
                    @Override
                    public ProblemWrapper call(ApiResponse<OtherProblemResult> otherProblemResultApiResponse, ApiResponse<ProblemResult> problemResultApiResponse) {
                        ProblemWrapper wrapper = new ProblemWrapper();
                        List<ProblemResult.CategoryTO> topCategors = new ArrayList<>();
                        // Null responses, null data and null lists each end up as empty lists
                        // here, so the check below treats them the same as an empty result.
                        if (problemResultApiResponse != null &&
                                problemResultApiResponse.getData() != null &&
                                problemResultApiResponse.getData().getHotProblemsResult() != null) {
                            topCategors.addAll(problemResultApiResponse.getData().getHotProblemsResult());
                        }
                        wrapper.setTopCategories(topCategors);
                        List<OtherProblemResult.Problem> otherProblems = new ArrayList<>();
                        if (otherProblemResultApiResponse != null &&
                                otherProblemResultApiResponse.getData() != null &&
                                otherProblemResultApiResponse.getData().getHelpOtherProblemsResults() != null) {
                            otherProblems.addAll(otherProblemResultApiResponse.getData().getHelpOtherProblemsResults());
                        }
                        wrapper.setOtherProblems(otherProblems);
                        if (CollectionUtils.isEmpty(wrapper.otherProblems) || CollectionUtils.isEmpty(wrapper.topCategories)) {
                            // A null wrapper is emitted on purpose and turned into RETRY by the
                            // subscriber. So a page whose hot list is empty shows the error image
                            // even if other problems arrived.
                            return null;
                        }
                        return wrapper;
                    }
                }).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProblemWrapper>() {
                    @Override
                    public void call(ProblemWrapper problemWrapper) {
                        if (problemWrapper != null) {
                            showOtherProblems(problemWrapper.getOtherProblems());
                            showTopQuestions(problemWrapper.getTopCategories());
                            setLoadState(LoadState.RESULT);
                        } else {
                            setLoadState(LoadState.RETRY);
                        }
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure of either request ends the zip with an error, and the page
                        // falls back to the retry image.
                        setLoadState(LoadState.RETRY);
                        hideLoading();
                    }
                });
        // Kept so that onDestroy can cancel a request still in flight.
        subscriptions.add(querySubscription);
    }

    private void showTopQuestions(List<ProblemResult.CategoryTO> data) {
        // The layout depends on the category count. With 1 the wide card shows item 0 (ROW_1).
        // With 2 the wide card shows item 0 and card 3 shows item 1 (ROW_2). With 3 or more the
        // three small cards show items 0 to 2 and the rest are dropped; for example, 5 categories
        // show only the first 3.
        int size = data.size();
        if (size == 1) {
            wideQuestionView.bindCategory(data.get(0));
            setRowMode(RowMode.ROW_1);
        } else if (size == 2) {
            wideQuestionView.bindCategory(data.get(0));
            topQuestionView3.bindCategory(data.get(1));
            setRowMode(RowMode.ROW_2);
        } else if (size >= 3) {
            topQuestionView1.bindCategory(data.get(0));
            topQuestionView2.bindCategory(data.get(1));
            topQuestionView3.bindCategory(data.get(2));
            setRowMode(RowMode.ROW_3);
        } else {
            setRowMode(RowMode.NOT_FOUND);
        }
    }

    private void showOtherProblems(List<OtherProblemResult.Problem> otherProblems) {
        // On reload the existing adapter just swaps its data, so the delegates and click listener
        // are attached only once.
        if (otherProblemAdapter != null) {
            otherProblemAdapter.setData(otherProblems);
        } else {
            otherProblemAdapter = new ItemAdapter<>(getContext(), otherProblems);
            otherProblemAdapter.addItemViewDelegate(new AdapterDelegate<OtherProblemResult.Problem>() {
                @Override
                public int getItemViewType() {
                    return R.layout.helpcenter_other_problem_all;
                }

                @Override
                public boolean isForViewType(OtherProblemResult.Problem data, int position) {
                    // The two delegates split items on the category "ALL", so exactly one matches
                    // each item. "ALL" items show only a title, and the others also load their
                    // icon with Glide.
                    return TextUtils.equals(data.getCategory(), "ALL");
                }

                @Override
                public void bindItem(BaseViewHolder2 holder, OtherProblemResult.Problem data, int position) {
                    holder.setText2(R.id.title, data.getName());
                }
            });
            otherProblemAdapter.addItemViewDelegate(new AdapterDelegate<OtherProblemResult.Problem>() {
                @Override
                public int getItemViewType() {
                    return R.layout.helpcenter_other_problem_normal;
                }

                @Override
                public boolean isForViewType(OtherProblemResult.Problem data, int position) {
                    return !TextUtils.equals(data.getCategory(), "ALL");
                }

                @Override
                public void bindItem(BaseViewHolder2 holder, OtherProblemResult.Problem data, int position) {
                    holder.setText2(R.id.title, data.getName());
                    ImageView icon = (ImageView) holder.findView(R.id.icon);
                    // Skips the icon load once the fragment has lost its context.
                    if (getContext() != null) {
                        Glide.with(getContext())
                                .load(data.getIconUrl())
                                .into(icon);
                    }
                }
            });
            otherProblemAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Guards against a position past the current data, which can happen if the
                    // data was replaced after the click was dispatched.
                    if (otherProblemAdapter != null && otherProblemAdapter.getDatas() != null
                            && otherProblemAdapter.getItemCount() > position) {
                        // The tracking key is picked by list position, not by item content.
                        String key = SettingKeys.EcoKeys.ECO_KEY_LIST.get(position);
                        if (!TextUtils.isEmpty(key)) {
                            StatisticsUtil.clickEvent(HelpCenterFragment.this.getPageInfoKey(), "c_eco_p7mk6m2w", key);
                        }

                        OtherProblemResult.Problem problem = otherProblemAdapter.getDatas().get(position);
                        // Items without a more URL are tracked but open nothing.
                        if (problem != null && !TextUtils.isEmpty(problem.getMoreUrl())) {
                            openQuestionDetail(problem.getMoreUrl());
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            otherProblemList.setAdapter(otherProblemAdapter);
        }

    }

    public void setSwitchFragmentListener(HelpCenterContainerFragment.FragmentSwitchListener listener) {
        this.switchFragmentListener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.helpcenter_online_tutorial) {
            StatisticsUtil.clickEvent(this.getPageInfoKey(), "c_eco_p7mk6m2w", "b_eco_dhfw2qgh_mc");
            openFragment("OnlineServerDialog", null);
        } else if (id == R.id.helpcenter_video_tutorial) {
            StatisticsUtil.clickEvent(this.getPageInfoKey(), "c_eco_p7mk6m2w", "b_eco_wfsqi6jx_mc");
            openFragment("VideoTutorialDialog", null);
        } else if (id == R.id.show_error_img) {
            // The error image doubles as a retry button.
            loadData();
        } else if (id == R.id.helpcenter_search_container) {
            openSearch();
        }
    }

    private void openSearch() {
        openFragment("HelpCenterSearchFragment", null);
    }

    private void openFragment(String tag, Bundle bundle) {
        // Without an injected listener, every navigation request from this page is silently
        // dropped.
        if (switchFragmentListener != null) {
            switchFragmentListener.onFragmentSwitch(tag, bundle);
        }
    }

    /**
     * Active while the page is attached and visible.
     */
    @Override
    public boolean isActive() {
        return !isUnavailable();
    }

    @Override
    public void showLoading6() {
        // Maps the contract's loading calls onto the base fragment's loading overlay.
        this.showLoading();
    }

    @Override
    public void hideLoading() {
        this.dismissLoading();
    }

    @Override
    public boolean onLeftBtnClicked(int mode) {
        StatisticsUtil.clickEvent(this.getPageInfoKey(), "c_eco_p7mk6m2w", "b_eco_udn1n2dq_mc");
        // Goes through the injected back listener, so back either dismisses the container dialog
        // or finishes the activity, depending on who hosts it.
        if (backListener != null) {
            this.backListener.onClickBack();
        }
        return false;
    }

    public void setBackListener(HelpCenterContainerFragment.BackListener listener) {
        this.backListener = listener;
    }

    public void setTitleMode2(int mode) {
        this.titleMode = mode;
    }

    private void openQuestionDetail(String url) {
        Bundle bundle = new Bundle();
        // The detail page reads its page address from the "question_url" argument; the activity
        // uses the same key.
        bundle.putString("question_url", url);
        openFragment("QuestionDetailFragment", bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter's work and the zipped request so no late response runs
            // callbacks on this destroyed fragment.
            presenter.unsubscribe();
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    private void setLoadState(final LoadState state) {
        // updateLoadState runs even when the state is unchanged, so calling it again reapplies the
        // visibility.
        if (state != loadState) {
            loadState = state;
        }
        updateLoadState();
    }

    private void updateLoadState() {
        if (loadState == LoadState.INIT) {
            errorView.setVisibility(View.GONE);
            normalContainer.setVisibility(View.GONE);
        } else if (loadState == LoadState.RETRY) {
            normalContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else if (loadState == LoadState.RESULT) {
            errorView.setVisibility(View.GONE);
            normalContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setRowMode(final RowMode mode) {
        if (mode != rowMode) {
            rowMode = mode;
        }
        updateRowViews();
    }

    private void updateRowViews() {
        // ROW_2 shows the wide card with card 3 beside it. ROW_3 shows the three small cards.
        // ROW_1 shows only the wide card. NOT_FOUND hides all four.
        if (rowMode == RowMode.ROW_2) {
            topQuestionView1.setVisibility(View.GONE);
            topQuestionView2.setVisibility(View.GONE);
            wideQuestionView.setVisibility(View.VISIBLE);
            topQuestionView3.setVisibility(View.VISIBLE);
        } else if (rowMode == RowMode.ROW_3) {
            wideQuestionView.setVisibility(View.GONE);
            topQuestionView1.setVisibility(View.VISIBLE);
            topQuestionView2.setVisibility(View.VISIBLE);
            topQuestionView3.setVisibility(View.VISIBLE);
        } else if (rowMode == RowMode.ROW_1) {
            wideQuestionView.setVisibility(View.VISIBLE);
            topQuestionView1.setVisibility(View.GONE);
            topQuestionView2.setVisibility(View.GONE);
            topQuestionView3.setVisibility(View.GONE);
        } else {
            topQuestionView1.setVisibility(View.GONE);
            topQuestionView2.setVisibility(View.GONE);
            topQuestionView3.setVisibility(View.GONE);
            wideQuestionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page view and page disappear events are paired on start and stop, so each return to this
        // page counts as a new view.
        StatisticsUtil.pageView(this.getPageInfoKey(), "c_eco_p7mk6m2w");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.pageDisappear(this.getPageInfoKey(), "c_eco_p7mk6m2w");
    }
}
