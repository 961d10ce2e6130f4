/*
 * Runs the help-center search screen. It shows trending keyword tags while the input is empty and
 * runs a paged keyword search when the user submits. A search can start from the IME search key,
 * the search button, a tag tap or a tap on the error view, and later pages are appended when the
 * result list comes to rest on its last item. SearchPaging holds the keyword, page and end flag
 * that the first-page search and load-more share, and setViewState picks which one of four panels
 * is visible. Requests run on the io scheduler and report back on the main thread, and all of them
 * are collected in one CompositeSubscription that onDestroy releases.
 */
package com.sankuai.erp.setting.helpcenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.setting.BasePosFragment;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.widget.flowlayout.FlowLayout;
import com.sankuai.erp.setting.widget.flowlayout.TagAdapter;
import com.sankuai.erp.setting.widget.flowlayout.TagFlowLayout;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HelpCenterSearchFragment extends BasePosFragment {
    /** 搜索分页 */
    private static class SearchPaging {
        /**
         * A first page or appended page with fewer hits than this sets reachedEnd, so 50 is also
         * the threshold that stops further loading.
         */
        private int pageSize = 50;
        /**
         * Starts at 0 for the first-page request; because nextPage pre-increments, the first
         * load-more asks for page 1, then 2, and so on.
         */
        private int page;
        /**
         * Captured when a search starts; load-more reuses it instead of the current input text, so
         * editing the box without submitting does not change later pages.
         */
        private String keyword;
        /** true: 已加载到最后一页或加载失败，不应该再触发加载更多 */
        private boolean reachedEnd;

        /**
         * Called at the start of every new search so the page count, keyword and end flag from the
         * previous query do not leak into it.
         */
        public void reset() {
            page = 0;
            keyword = null;
            reachedEnd = false;
        }

        /**
         * @return increased page
         */
        public int nextPage() {
            // The counter is advanced before the request is sent, so a failed page is not retried
            // by the next scroll; the failure path also sets reachedEnd.
            return ++page;
        }

        /**
         * An empty keyword blocks loading, which covers the state before any search and a reset
         * where the input was empty.
         */
        public boolean canLoadMore() {
            return !reachedEnd && !TextUtils.isEmpty(keyword);
        }
    }

    /**
     * Each state maps to exactly one visible panel in updateVisibility; the other three are set to
     * GONE.
     */
    private enum ViewState {
        /** 搜索建议词页面 */
        STATE_TAG,
        /** 搜索结果页 */
        STATE_RESULT,
        /** 没有搜索结果的页面 */
        STATE_NOT_FOUND,
        /** 搜索失败 */
        STATE_RETRY;
    }

    /**
     * Created lazily by getApi on first use.
     */
    private HelpCenterApi api;
    public static final String TAG = "HelpCenterSearchFragment";
    /** 标题 */
    private CommonPageTitleLayout titleLayout;
    /** 输入框 */
    private EditText searchInput;
    /** 清除输入框文字按钮 */
    private View deleteButton;

    /** 搜索结果展示列表View */
    private RecyclerView resultList;
    /** 搜索结果列表视图适配器 */
    private SearchResultAdapter resultAdapter;
    /** 搜索建议词容器 */
    private TagFlowLayout tagContainer;
    /** 搜索建议词容器适配器 */
    private TagAdapter<TrendingWordResult.Word> tagAdapter;

    /** 没有搜索到帮助的页面 */
    private View noResultContainer;

    /** 搜索失败提示页面 */
    private View errorView;

    /** 分页逻辑 */
    private SearchPaging paging = new SearchPaging();
    /** 当前View状态 */
    private ViewState state = ViewState.STATE_TAG;

    private HelpCenterContainerFragment.BackListener backListener;

    /**
     * 跳转到 视频教程 / 在线服务 / 问题详情
     */
    private HelpCenterContainerFragment.FragmentSwitchListener tutorialListener;

    /**
     * Every request is added here so onDestroy can cancel them together; under RxJava 1, anything
     * added after unsubscribe() is unsubscribed immediately.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /** 当前加载更多请求 */
    private Subscription loadMoreSubscription;

    public static HelpCenterSearchFragment newInstance() {
        return new HelpCenterSearchFragment();
    }

    /**
     * Adapters are fragment fields and outlive the view, so a recreated view reattaches them here
     * instead of rebuilding from the network.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        if (tagAdapter != null) {
            tagContainer.setAdapter(tagAdapter);
        }
        if (resultAdapter != null) {
            resultList.setAdapter(resultAdapter);
        }
        // Sends a request only when no tag adapter exists yet, so a recreated view reuses the tags
        // already loaded.
        loadTrendingWords();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen refocuses the box and raises the
        // keyboard again.
        focusAndShowKeyboard(searchInput);
    }

    /**
     * Errors are swallowed and a response missing data or words renders nothing, leaving the tag
     * panel empty.
     */
    private void loadTrendingWords() {
        if (tagAdapter == null) {
            subscriptions.add(
                    getApi().getTrendingWord()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ApiResponse<TrendingWordResult>>() {
                                @Override
                                public void call(ApiResponse<TrendingWordResult> trendingWordResultApiResponse) {
                                    if (trendingWordResultApiResponse != null
                                            && trendingWordResultApiResponse.getData() != null
                                            && trendingWordResultApiResponse.getData().getTrenWords() != null) {
                                        renderTrendingWords(trendingWordResultApiResponse.getData().getTrenWords());
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            })
            );
        }
    }

    /**
     * The first call creates the adapter and attaches it; later calls replace its data and tell
     * the flow layout to rebuild its tag views.
     */
    private void renderTrendingWords(List<TrendingWordResult.Word> words) {
        if (tagAdapter == null) {
            tagAdapter = new TrendingTagAdapter(words);
            tagContainer.setAdapter(tagAdapter);
        } else {
            tagAdapter.setData(words);
            tagContainer.onDataChanged();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.helpcenter_search_fragment;
    }

    private void bindViews(View root) {
        titleLayout = root.findViewById(R.id.helpcenter_search_title);
        titleLayout.setTitleMode(11);
        titleLayout.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
            @Override
            public boolean onLeftBtnClicked(int leftBtnType) {
                // The keyboard is hidden before the back listener may switch away, while
                // searchInput still holds a valid window token.
                hideKeyboard();
                // 统计-公共返回键
                StatisticsUtil.logClick(getPageInfoKey(),
                        "c_eco_a3nkaa95",
                        "b_eco_udn1n2dq_mc");
                if (backListener != null) {
                    backListener.onClickBack();
                }
                return false;
            }
        });
        searchInput = root.findViewById(R.id.helpcenter_search_et);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires when the delete button clears the text and when a tag click
                // fills it, so those paths get the panel and button updates for free.
                if (TextUtils.isEmpty(s.toString())) {
                    setViewState(ViewState.STATE_TAG);
                    deleteButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the framework's default handling still
                // applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchProblems();
                    return true;
                }
                return false;
            }
        });

        deleteButton = root.findViewById(R.id.helpcenter_search_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged, which switches to the tag panel and
                // hides this button.
                searchInput.setText("");
            }
        });
        root.findViewById(R.id.helpcenter_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is attached to the click statistic before the search itself runs.
                HashMap<String, Object> params = new HashMap<>();
                if (searchInput != null) {
                    params.put("keyword", searchInput.getText().toString());
                }
                // 统计-搜索
                StatisticsUtil.logClick(getPageInfoKey(),
                        "c_eco_a3nkaa95",
                        "b_eco_sfqvfobo_mc",
                        params);
                searchProblems();
            }
        });

        resultList = root.findViewById(R.id.helpcenter_search_content_rc);
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more triggers when scrolling stops with the adapter's last item visible;
                // the request is guarded again inside loadMoreProblems.
                LinearLayoutManager layoutManager =((LinearLayoutManager) recyclerView.getLayoutManager());
                int lastItemPos = recyclerView.getAdapter().getItemCount() - 1;
                int currentPos = layoutManager.findLastVisibleItemPosition();
                // With an empty list lastItemPos is -1 and findLastVisibleItemPosition returns
                // NO_POSITION (-1), so the positions match; requiring a child count above 0 keeps
                // an empty list from firing load-more.
                int visibleChildCount = recyclerView.getChildCount();
                //滑到页尾
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && currentPos == lastItemPos
                        && visibleChildCount > 0) {
                    loadMoreProblems();
                }
            }
        });
        tagContainer = root.findViewById(R.id.helpcenter_search_tag_container);
        tagContainer.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Guards against a position outside the current tag data before reading the word.
                if (tagAdapter != null && tagAdapter.getCount() > position) {
                    TrendingWordResult.Word wordBean = tagAdapter.getItem(position);
                    if (wordBean != null && !TextUtils.isEmpty(wordBean.getWord())) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("keyword", wordBean.getWord());
                        StatisticsUtil.logClick(getPageInfoKey(),
                                "c_eco_a3nkaa95",
                                "b_eco_z34vhdvq_mc",
                                params);
                        // setText fires afterTextChanged, which shows the delete button; the
                        // cursor is then moved to the end of the word before the search starts.
                        searchInput.setText(wordBean.getWord());
                        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                            searchInput.setSelection(searchInput.getText().toString().length());
                        }

                        searchProblems();
                    }
                }
                return false;
            }
        });
        noResultContainer = root.findViewById(R.id.helpcenter_search_no_result_container);
        errorView = root.findViewById(R.id.show_error_img);
        // Retrying re-reads the current input, so an edited query is searched instead of the one
        // that failed.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchProblems();
            }
        });

        root.findViewById(R.id.helpcenter_video_tutorial)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 统计-视频教程
                        StatisticsUtil.logClick(getPageInfoKey(),
                                "c_eco_a3nkaa95",
                                "b_eco_wfsqi6jx_mc");
                        if (tutorialListener != null) {
                            // The video panel is requested by a literal tag string, while online
                            // service uses OnlineServerDialog.TAG; the container resolves both.
                            tutorialListener.onFragmentSwitch("VideoTutorialDialog", null);
                        }
                    }
                });

        root.findViewById(R.id.helpcenter_online_tutorial)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 统计-在线帮助
                        StatisticsUtil.logClick(getPageInfoKey(),
                                "c_eco_a3nkaa95",
                                "b_eco_dhfw2qgh_mc");
                        if (tutorialListener != null) {
                            tutorialListener.onFragmentSwitch(OnlineServerDialog.TAG, null);
                        }
                    }
                });
    }

    /**
     * Runs only when paging allows it and no load-more request is in flight, so repeated idle
     * scroll events cannot start parallel page requests.
     */
    private void loadMoreProblems() {
        if (paging.canLoadMore()
                && (loadMoreSubscription == null || loadMoreSubscription.isUnsubscribed())) {
            showLoading();
            // nextPage() is evaluated here, so the page counter moves forward before the response
            // is known.
            loadMoreSubscription = getApi().getProblemBySearch(paging.keyword, paging.nextPage(), paging.pageSize)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ApiResponse<ProblemSearchResult>>() {
                                @Override
                                public void call(ApiResponse<ProblemSearchResult> apiResponse) {
                                    // A response without hits ends paging without an error panel;
                                    // rows already shown stay visible.
                                    if (apiResponse != null && apiResponse.getData() != null
                                            && apiResponse.getData().getHits() != null) {
                                        appendSearchResults(apiResponse.getData().getHits());
                                    } else {
                                        paging.reachedEnd = true;
                                    }
                                    dismissLoading();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A failed page stops further load-more for this query; only a
                                    // new search resets reachedEnd.
                                    paging.reachedEnd = true;
                                    dismissLoading();
                                }
                            });
            // Held in its own field as well as the composite so a new search can find and cancel
            // it.
            subscriptions.add(loadMoreSubscription);
        }
    }

    /**
     * Starts a fresh first-page query: paging is reset, and any running load-more is cancelled so
     * its rows cannot be appended to the new results.
     */
    private void searchProblems() {
        paging.reset();
        if (loadMoreSubscription != null && !loadMoreSubscription.isUnsubscribed()) {
            // CompositeSubscription.remove also unsubscribes, so that request's callbacks will not
            // run; dismissLoading is called here because its callback would have done it.
            subscriptions.remove(loadMoreSubscription);
            dismissLoading();
        }
        // Whatever is in the box when the search starts becomes the keyword that load-more uses
        // later.
        paging.keyword = searchInput.getText().toString();
        if (!TextUtils.isEmpty(paging.keyword)) {
            showLoading();
            // Requests page 0; pageSize is 50, so a full page leaves load-more enabled.
            subscriptions.add(getApi().getProblemBySearch(paging.keyword, paging.page, paging.pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ApiResponse<ProblemSearchResult>>() {
                        @Override
                        public void call(ApiResponse<ProblemSearchResult> apiResponse) {
                            if (apiResponse != null && apiResponse.getData() != null
                                    && apiResponse.getData().getHits() != null) {
                                showSearchResults(apiResponse.getData().getHits());
                            } else {
                                // Unlike load-more, a first page without data counts as a failure
                                // and shows the retry panel.
                                setViewState(ViewState.STATE_RETRY);
                            }
                            dismissLoading();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            setViewState(ViewState.STATE_RETRY);
                            dismissLoading();
                        }
                    })
            );
        } else {
            // An empty input skips the request and returns to the trending tags.
            setViewState(ViewState.STATE_TAG);
        }
    }

    /**
     * Lazy creation means the API object is only built when a request is first needed.
     */
    private HelpCenterApi getApi() {
        if (api == null) {
            api = ApiManager.getInstance().getCloudErpApi(HelpCenterApi.class);
        }
        return api;
    }

    /**
     * Example: 12 hits is less than 50, so reachedEnd is set and scrolling loads nothing more;
     * exactly 50 leaves it open, and an empty next page then sets it because 0 is less than 50.
     */
    private void showSearchResults(List<ProblemSearchResult.SearchTO> hits) {
        if (hits.size() < paging.pageSize) {
            paging.reachedEnd = true;
        }
        List<ProblemSearchWrapper> results = new ArrayList<>();
        for (ProblemSearchResult.SearchTO to : hits) {
            results.add(ProblemSearchWrapper.fromSearch(to));
        }
        // The adapter and its click listener are created with the first results; later searches
        // only replace its data.
        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter(getContext(), R.layout.helpcenter_search_item, results);
            resultAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // Re-checks the position against the adapter's current list, and a row without
                    // a URL opens nothing.
                    if (resultAdapter != null && resultAdapter.getDatas() != null
                            && resultAdapter.getDatas().size() > position) {
                        ProblemSearchWrapper problemSearch =
                                (ProblemSearchWrapper) resultAdapter.getDatas().get(position);
                        if (problemSearch != null && !TextUtils.isEmpty(problemSearch.getUrl())) {
                            openQuestionDetail(problemSearch.getUrl());
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
            resultList.setAdapter(resultAdapter);
        } else {
            resultAdapter.setData(results);
        }
        // An empty first page shows the not-found panel instead of an empty list.
        if (resultAdapter.getDatas() == null || resultAdapter.getDatas().size() == 0) {
            setViewState(ViewState.STATE_NOT_FOUND);
        } else {
            setViewState(ViewState.STATE_RESULT);
        }
    }

    /**
     * Same hit-count rule and wrapping as showSearchResults, but new rows are added after the
     * existing ones instead of replacing them.
     */
    private void appendSearchResults(List<ProblemSearchResult.SearchTO> hits) {
        if (hits.size() < paging.pageSize) {
            paging.reachedEnd = true;
        }
        List<ProblemSearchWrapper> results = new ArrayList<>();
        for (ProblemSearchResult.SearchTO to : hits) {
            results.add(ProblemSearchWrapper.fromSearch(to));
        }
        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter(getContext(), R.layout.helpcenter_search_item, results);
            resultAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    if (resultAdapter != null && resultAdapter.getDatas() != null
                            && resultAdapter.getDatas().size() > position) {
                        ProblemSearchWrapper problemSearch =
                                (ProblemSearchWrapper) resultAdapter.getDatas().get(position);
                        if (problemSearch != null && !TextUtils.isEmpty(problemSearch.getUrl())) {
                            openQuestionDetail(problemSearch.getUrl());
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
            resultList.setAdapter(resultAdapter);
        } else {
            // Appends into the list the adapter returned, then hands the same list back through
            // setData so the adapter refreshes.
            List<ProblemSearchWrapper> searchTOList = resultAdapter.getDatas();
            // An empty or null current list is replaced outright with the new page.
            if (CollectionUtils.isEmpty(searchTOList)) {
                resultAdapter.setData(results);
            } else {
                searchTOList.addAll(results);
                resultAdapter.setData(searchTOList);
            }
        }
        // The state follows the whole list, so an empty extra page after earlier results keeps the
        // results panel.
        if (resultAdapter.getDatas() == null || resultAdapter.getDatas().size() == 0) {
            setViewState(ViewState.STATE_NOT_FOUND);
        } else {
            setViewState(ViewState.STATE_RESULT);
        }
    }

    /**
     * Navigation needs the injected listener; without it a tap on a result does nothing.
     */
    private void openQuestionDetail(String url) {
        if (tutorialListener != null) {
            Bundle params = new Bundle();
            params.putString("question_url", url);
            tutorialListener.onFragmentSwitch("QuestionDetailFragment", params);
        }
    }

    /**
     * Unsubscribing cancels pending callbacks that would otherwise touch this fragment's views
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        hideKeyboard();
    }

    /**
     * Uses searchInput's window token, so it relies on bindViews having run.
     */
    private void hideKeyboard() {
        if (getContext() != null) {
            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public HelpCenterContainerFragment.FragmentSwitchListener getTutorialListener() {
        return tutorialListener;
    }

    public void setTutorialListener(HelpCenterContainerFragment.FragmentSwitchListener tutorialListener) {
        this.tutorialListener = tutorialListener;
    }

    public void setBackListener(HelpCenterContainerFragment.BackListener listener) {
        backListener = listener;
    }

    /**
     * Returns quietly on a null field, for example if onResume runs before the views are bound;
     * requesting focus first gives showSoftInput a focused view to attach the keyboard to.
     */
    public void focusAndShowKeyboard(EditText editText) {
        if(editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Page-view and page-disappear statistics are paired in onStart and onStop under the same page
     * key.
     */
    @Override
    public void onStart() {
        super.onStart();
        StatisticsUtil.logPageView(getPageInfoKey(), "c_eco_a3nkaa95");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.logPageDisappear(getPageInfoKey(), "c_eco_a3nkaa95");
    }

    /**
     * updateVisibility runs even when the state is unchanged, so calling this also re-applies
     * visibility to the panels.
     */
    private void setViewState(ViewState newState) {
        if (state != newState) {
            state = newState;
        }
        updateVisibility();
    }

    private void updateVisibility() {
        // 搜索建议词状态
        if (state == ViewState.STATE_TAG) {
            resultList.setVisibility(View.GONE);
            noResultContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            tagContainer.setVisibility(View.VISIBLE);
            // 什么都没搜到的状态
        } else if (state == ViewState.STATE_NOT_FOUND) {
            resultList.setVisibility(View.GONE);
            tagContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            noResultContainer.setVisibility(View.VISIBLE);
            // 搜索结果显示状态
        } else if (state == ViewState.STATE_RESULT) {
            noResultContainer.setVisibility(View.GONE);
            tagContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            // 搜索失败状态
        } else if (state == ViewState.STATE_RETRY) {
            noResultContainer.setVisibility(View.GONE);
            tagContainer.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a raw list, but convert casts every item to ProblemSearchWrapper, so the data must
     * hold only those wrappers.
     */
    private static class SearchResultAdapter extends SingleLayoutAdapter {
        public SearchResultAdapter(Context context, int layoutId, List mDatas) {
            super(context, layoutId, mDatas);
        }

        /**
         * Each row shows the wrapper's title and summary in the item layout's two text views.
         */
        protected void bindItem(BaseViewHolder2 holder, ProblemSearchWrapper problemSearch, int position) {
            TextView title = (TextView) holder.findView(R.id.title);
            title.setText(problemSearch.getTitle());
            TextView content = (TextView) holder.findView(R.id.content);
            content.setText(problemSearch.getSummary());
        }

        @Override
        protected void convert(BaseViewHolder2 viewHolder, Object item, int position) {
            bindItem(viewHolder, (ProblemSearchWrapper) item, position);
        }
    }

    /**
     * Inflates a new TextView for each tag from the tag item layout and sets the word as its text.
     */
    private static class TrendingTagAdapter extends TagAdapter<TrendingWordResult.Word> {
        public TrendingTagAdapter(List<TrendingWordResult.Word> data) {
            super(data);
        }

        @Override
        public View getView(FlowLayout parent, int position, TrendingWordResult.Word wordBean) {
            TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.helpcenter_search_tag_item, parent, false);
            tv.setText(wordBean.getWord());
            return tv;
        }
    }
}
