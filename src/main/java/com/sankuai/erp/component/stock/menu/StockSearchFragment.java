/*
 * Runs the stock search screen: each edit of the search box queries the dish config service,
 * converts the hits to StockMenuVO items and hands them to StockSearchAdapter in a five-column
 * grid. newInstance links the fragment and its presenter both ways; the presenter supplies the
 * stock counts drawn on each card, handles taps and cancel, and can call refreshSearchVO to
 * repaint the badges after counts change. A popup keyboard is shown when the screen is set up or
 * refreshed and dismissed when it is hidden.
 */
package com.sankuai.erp.component.stock.menu;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.component.stock.BaseStockFragment;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.stock.R;
import com.sankuai.erp.widget.view.KeyboardPopupWindow;

import java.util.Collections;
import java.util.List;

public class StockSearchFragment extends BaseStockFragment implements View.OnClickListener, StockSearchContract.View {

	public static final String TAG = "StockSearchFragment";
	private static final int DISH_COLUMN = 5;
	private EditText mSearchEdit;
	private Button mCancelBtn;
	private ImageView mClearBtn;
	private RecyclerView mRecyclerView;
	private StockSearchAdapter mStockSearchAdapter;
	private KeyboardPopupWindow mKeyboard;
	/**
	 * When set, the next edit that leaves the box empty skips the search and clears the flag.
	 */
	private boolean mIsDoNotSearch = false;
	/**
	 * Latest search text, kept so that a config change can rerun the same query.
	 */
	private String mSearchInputText = "";
	private StockSearchContract.Presenter mPresenter;

	/**
	 * Stores the presenter and registers this view with it before the fragment is used; creating
	 * the fragment with its constructor alone leaves mPresenter null.
	 */
	public static StockSearchFragment newInstance(StockSearchContract.Presenter presenter) {
		StockSearchFragment searchFragment = new StockSearchFragment();
		searchFragment.mPresenter = presenter;
		presenter.setSearchView(searchFragment);
		return searchFragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.stock_dish_menu_search_fragment;
	}

	@Override
	public void refreshWhenConfigChanged() {
		SdkLog.info(TAG, "配置变化，刷新页面");
		// With an empty query, the current results are left as they are.
		if (!TextUtils.isEmpty(mSearchInputText)) {
			List<StockMenuVO> searchResult = StockMenuHelper.convertStockMenuVOs(ConfigCenter.getDishConfigService().searchStockConfig(mSearchInputText));
			mStockSearchAdapter.setData(searchResult);
		}
	}

	@Override
	protected void onInitFragment(android.view.View fragmentView) {
		initView(fragmentView);
		mSearchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mSearchInputText = s.toString();
				mClearBtn.setVisibility(TextUtils.isEmpty(s) ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
				// Searches on every edit unless the flag is set and the box is empty; in that one
				// case it only resets the flag. An empty box with the flag clear still runs a
				// search with the empty string.
				if (!mIsDoNotSearch || !TextUtils.isEmpty(s)) {
					List<StockMenuVO> searchResult = StockMenuHelper.convertStockMenuVOs(ConfigCenter.getDishConfigService().searchStockConfig(s.toString()));
					mStockSearchAdapter.setData(searchResult);
				} else {
					mIsDoNotSearch = false;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mClearBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);

		mStockSearchAdapter = new StockSearchAdapter();
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), DISH_COLUMN));
		// Updates dispatched by the adapter's diff are applied without animation.
		mRecyclerView.setItemAnimator(null);
		mRecyclerView.setHasFixedSize(true);
		// Installs the badge decoration and sets the adapter, after the layout manager is in
		// place.
		mStockSearchAdapter.attachRecyclerView(mRecyclerView);

		mStockSearchAdapter.setOnItemClickListener(new OnItemClickListener<StockMenuVO>() {
			@Override
			public void onItemClick(android.view.View view, int position, StockMenuVO stockMenuVO) {
				if (stockMenuVO == null) {
					return;
				}
				// Tapping a card asks the presenter to edit that dish's stock.
				mPresenter.modifyStock(stockMenuVO.getStockConfig());
			}

			@Override
			public void onLongItemClick(android.view.View view, int position, StockMenuVO stockMenuVO) {

			}
		});

		// Badge counts come from the presenter each time the list draws.
		mStockSearchAdapter.setOnFreshStockCallBack(new OnRefreshStockCallback() {
			@Override
			public Double getStock(StockConfig stockConfig) {
				return mPresenter.getStock(stockConfig);
			}
		});
		mSearchEdit.requestFocus();
		mKeyboard.showAt(getView());
	}

	public void initView(android.view.View view) {
		mSearchEdit = view.findViewById(R.id.et_search);
		mClearBtn = view.findViewById(R.id.iv_clear);
		mCancelBtn = view.findViewById(R.id.btn_cancel);
		mRecyclerView = view.findViewById(R.id.recycler_view_dish_search);

		mKeyboard = KeyboardPopupWindow.createKeyboardPopup(getActivity(), getView(), mSearchEdit);
	}

	@Override
	protected void onRefreshFragment() {
		// Reopening the screen empties the grid first; if the box held text, clearing it then runs
		// the watcher with an empty query.
		mStockSearchAdapter.setData(Collections.emptyList());
		mSearchEdit.requestFocus();
		mSearchEdit.getText().clear();
		mKeyboard.showAt(getView());
	}

	@Override
	protected void onHideFragment() {
		mKeyboard.dismiss();
	}

	@Override
	protected void onDestroyFragment() {
		mPresenter.onSearchViewDestroy();
	}

	@Override
	public void refreshSearchVO() {
		// Only repaints: the items stay the same, but the decoration reads fresh counts from the
		// presenter while redrawing.
		mRecyclerView.invalidate();
	}

	@Override
	public void onClick(android.view.View v) {
		int id = v.getId();
		if (id == R.id.btn_cancel) {
			mPresenter.hideStockSearchFragment();
		} else if (id == R.id.iv_clear) {
			// Goes through the text watcher, which hides this button and searches again with the
			// empty text unless the skip flag is set.
			mSearchEdit.setText("");
		}
	}
}
