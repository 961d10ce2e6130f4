/*
 * Shows stock search results as dish cards in a RecyclerView and paints a stock badge over each
 * card. Each new result list goes through a DiffUtil callback that compares it with the old one,
 * so only changed cards are rebound. Stock counts are not part of the items: every time the list
 * draws, the badge decoration asks the OnRefreshStockCallback set by the owner for each visible
 * item's count, so counts can change without new data. attachRecyclerView installs the decoration
 * together with the adapter.
 */
package com.sankuai.erp.component.stock.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.component.stock.StockContext;
import com.sankuai.erp.component.stock.widget.DishCardViewHolder;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.stock.R;

import java.text.MessageFormat;
import java.util.List;

public class StockSearchAdapter extends BaseRecyclerAdapter<StockMenuVO, DishCardViewHolder> {
	private static final String TAG = "StockSearchAdapter";
	/**
	 * Keeps the old and new lists that setData compares; one instance serves the adapter's whole
	 * life.
	 */
	private StockSearchDiffCallback mDiffCallback = new StockSearchDiffCallback();
	/**
	 * Source of per-item stock counts for the badges; while it is null, no badge is drawn.
	 */
	private OnRefreshStockCallback mOnFreshStockCallBack;

	StockSearchAdapter() {
		super(R.layout.stock_dish_card_item);
	}

	@Override
	protected DishCardViewHolder createViewHolder(View view) {
		return new DishCardViewHolder(view);
	}

	@Override
	protected void bindView(DishCardViewHolder holder, StockMenuVO dataItem, int position) {
		holder.bind(dataItem);
	}

	@Override
	public void setData(List<StockMenuVO> data) {
		mDiffCallback.setNewDataList(data);
		// detectMoves is false, so a reordered item is reported as a removal plus an insertion
		// rather than a move.
		DiffUtil.DiffResult result = DiffUtil.calculateDiff(mDiffCallback, false);
		result.dispatchUpdatesTo(this);

		super.setData(data);
	}

	public void attachRecyclerView(RecyclerView recyclerView) {
		// A null view is ignored, and then neither the adapter nor the decoration is installed.
		if (recyclerView == null) {
			return;
		}

		// BadgeDecoration reads StockContext.getContext() when it is built, so without a context
		// the grid is shown with no badges.
		Context context = StockContext.getContext();
		if (context != null) {
			recyclerView.addItemDecoration(new BadgeDecoration());
		} else {
			SdkLog.error(TAG, "context is null");
		}

		recyclerView.setAdapter(this);
	}

	void setOnFreshStockCallBack(OnRefreshStockCallback mOnFreshStockCallBack) {
		this.mOnFreshStockCallBack = mOnFreshStockCallBack;
	}

	static class StockSearchDiffCallback extends BaseDiffCallback<StockMenuVO> {
		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			// Two rows are the same dish only when both entity id and stock type match, so one
			// dish under two stock types shows as two separate cards.
			return mNewDataList.get(newItemPosition).getEntityId() == mOldDataList.get(oldItemPosition).getEntityId()
					&& mNewDataList.get(newItemPosition).getStockType() == mOldDataList.get(oldItemPosition).getStockType();
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			StockMenuVO oldModel = mOldDataList.get(oldItemPosition);
			StockMenuVO newModel = mNewDataList.get(newItemPosition);
			// Only name and shown price are compared, so a change in stock count alone does not
			// rebind a card; the badge picks it up from the decoration at draw time.
			return oldModel.getName().equals(newModel.getName())
					&& oldModel.getShowPrice().equals(newModel.getShowPrice());
		}
	}

	/**
	 * Inner rather than static, so it reads the adapter's items and stock callback directly.
	 */
	private class BadgeDecoration extends RecyclerView.ItemDecoration {
		private Resources mResources = StockContext.getContext().getResources();
		/**
		 * 画笔
		 */
		private final Paint mBadgePaint = new Paint();
		/**
		 * 画笔
		 */
		private final Paint mNumPaint = new Paint();

		/**
		 * 圆环半径
		 */
		private int mCircleRadius;
		//后边多出来的长度
		private int mCircleExtraSize;
		//图标padding
		private int mCirclePadding;
		//数据图标高度
		private int mTextHeight;
		//数据最大宽度
		private int mTextWidth;
		//数字垂直偏移位置
		private int mCircleExtraTop;
		/**
		 * Amount by which the badge sticks out above and to the right of the card's padded
		 * top-right corner.
		 */
		private int mTextExtraTopAndRight;

		BadgeDecoration() {

			mNumPaint.setAntiAlias(true);
			mNumPaint.setTextAlign(Paint.Align.CENTER);
			mNumPaint.setColor(ContextCompat.getColor(StockContext.getContext(), android.R.color.white));
			mNumPaint.setTextSize(mResources.getDimensionPixelSize(R.dimen.yn14));

			mBadgePaint.setAntiAlias(true);
			mBadgePaint.setColor(ContextCompat.getColor(StockContext.getContext(), R.color.widgetBrandColor));
			mBadgePaint.setStrokeWidth(1.0f);
			mBadgePaint.setStyle(Paint.Style.FILL_AND_STROKE);

			mCirclePadding = mResources.getDimensionPixelSize(R.dimen.yn4);
			mCircleRadius = mResources.getDimensionPixelSize(R.dimen.yn12);
			mCircleExtraSize = mResources.getDimensionPixelSize(R.dimen.yn8);
			mTextHeight = mResources.getDimensionPixelOffset(R.dimen.yn24);
			mTextWidth = mResources.getDimensionPixelOffset(R.dimen.xn58);
			mCircleExtraTop = mResources.getDimensionPixelSize(R.dimen.yn4);
			mTextExtraTopAndRight = mResources.getDimensionPixelOffset(R.dimen.xn3);
		}

		@Override
		public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
			super.onDrawOver(c, parent, state);
			final int childCount = parent.getChildCount();

			for (int i = 0; i < childCount; i++) {
				View child = parent.getChildAt(i);
				int position = parent.getChildAdapterPosition(child);
				// Children without an adapter position are skipped, as getItem needs a valid
				// index.
				if (position != RecyclerView.NO_POSITION) {
					final StockMenuVO stock = getItem(position);
					if (stock == null) {
						continue;
					}

					Double count = null;
					if (mOnFreshStockCallBack != null) {
						count = mOnFreshStockCallBack.getStock(stock.getStockConfig());
					}

					// A null count, either from the callback or because no callback is set, means
					// no badge on that card.
					if (count != null) {
						float top = child.getTop() + child.getPaddingTop();
						float right = child.getRight() - child.getPaddingRight();

						String stockStr = null;
						//已售完
						if (count.compareTo(0D) == 0) {
							// A count of exactly zero shows the sold-out label instead of a
							// number.
							stockStr = "已售完";
						} else {
							// The #.### pattern prints up to three decimals and drops trailing
							// zeros: 2.5 prints as 2.5 and 3.0 as 3, followed by the item's specs.
							stockStr = MessageFormat.format("剩{0,number,#.###}{1}", count, stock.getSpecs());
						}
						float stockLen = mNumPaint.measureText(String.valueOf(stockStr));

						// Badge width is the text width plus one and a half corner radii of
						// padding: with a 12 px radius and 60 px of text it is 78 px.
						float width = mCircleRadius * 1.5f + stockLen;

						//绘制圆环
						RectF circle = new RectF();
						// The right edge sits mTextExtraTopAndRight past the card's padded right
						// and the top the same amount above its padded top; the height is
						// mTextHeight, so longer text grows the badge leftward.
						circle.set(right - width + mTextExtraTopAndRight, top - mTextExtraTopAndRight, right + mTextExtraTopAndRight, top + mTextHeight - mTextExtraTopAndRight);
						c.drawRoundRect(circle, mCircleRadius, mCircleRadius, mBadgePaint);

						Paint.FontMetricsInt fm = mNumPaint.getFontMetricsInt();
						// A quarter of the font height, added below the badge's vertical centre,
						// lowers the baseline so the text looks roughly centred.
						int offset = (fm.bottom - fm.top) / 4;
						//绘制数字
						int y = mTextHeight / 2 - mTextExtraTopAndRight;
						// With CENTER alignment set on the paint, x is the badge's horizontal
						// midpoint.
						c.drawText(stockStr, circle.left + circle.width() / 2, top + y + offset, mNumPaint);
					}
				}
			}
		}
	}
}
