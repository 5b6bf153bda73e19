/*
 * ListView with a pull-down refresh header, added as the first row during construction, and a
 * load-more footer, added as the last row on the first setAdapter call. onTouchEvent divides
 * vertical finger movement by OFFSET_RADIO and turns it into header height or footer bottom
 * margin. On release it calls onRefresh or onLoadMore when the pull passed its threshold, then
 * animates back with the shared Scroller; computeScroll applies each frame to the part that
 * mScrollBack names. mPullRefreshing and mPullLoading hold the busy states until the caller ends
 * them with stopRefresh/updateBack or stopLoadMore.
 */
package com.ellaza.yiduiyi.app.widget.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.util.ScreenUtil;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的ListView。
 * 刷新头部是列表的第0行，因此列表行position对应数据下标position-1；底部加载行在最后。
 */
public class XListView extends ListView {

	/**
	 * 刷新与加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	// 手指移动距离与头部/底部拉伸距离之比
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * This is the last raw y seen, or -1 when no gesture is tracked, so the next event re-seeds
	 * it.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	/**
	 * Selects which part the running Scroller animation drives: the header's height or the
	 * footer's bottom margin.
	 */
	private int mScrollBack;
	private IXListViewListener mListViewListener;

	private Header mHeaderView;
	/**
	 * The full header content height (60dp). Pulling past it arms a refresh, and a running refresh
	 * rests at this height.
	 */
	private int mHeaderViewHeight;
	private boolean mPullRefreshing;

	private Footer mFooterView;
	/**
	 * The footer bottom margin (25dp) that a pull must exceed to arm a load-more.
	 */
	private int mPullLoadMoreDelta;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	/**
	 * Set once the footer is added, so later setAdapter calls do not add it again.
	 */
	private boolean mIsFooterReady;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		mHeaderView = new Header(context);
		mHeaderViewHeight = mHeaderView.mContentHeight;
		addHeaderView(mHeaderView, null, false);
		mFooterView = new Footer(context);
		mPullLoadMoreDelta = ScreenUtil.getPixel(context, 25);
		// Load-more starts enabled, which installs the footer click handler before the footer is
		// even in the list.
		setPullLoadEnable(true);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只添加一次，保证在最后一行
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		// The footer is added before super.setAdapter, so the list wraps the adapter with the
		// footer already included.
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * 是否允许加载更多，不允许时隐藏底部
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			// hide collapses the footer content to zero height but keeps the row. Clearing the
			// click listener stops taps from loading.
			mFooterView.hide();
			mFooterView.setOnClickListener(null);
		} else {
			// Re-enabling clears any in-progress load flag and resets the footer to its idle text.
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(Footer.STATE_NORMAL);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * 首次加载：直接显示头部的刷新状态（不回调onRefresh）
	 */
	public void fisrtRefresh() {
		// Marks a refresh as running without calling onRefresh, so the caller must already be
		// loading and must end it with updateBack or stopRefresh.
		mPullRefreshing = true;
		mHeaderView.setState(Header.STATE_REFRESHING);
		mHeaderView.setVisiableHeight(mHeaderViewHeight);
	}

	/**
	 * 首次加载完成，收起头部
	 */
	public void updateBack() {
		// Unlike stopRefresh, this runs even when no refresh is marked.
		mPullRefreshing = false;
		mHeaderView.setState(Header.STATE_NORMAL);
		resetHeaderHeight();
	}

	/**
	 * 下拉刷新完成
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(Header.STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	/**
	 * 加载更多完成
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			// Only the state and text are reset here; the footer margin is already returned to 0
			// on touch release.
			mFooterView.setState(Footer.STATE_NORMAL);
		}
	}

	/**
	 * 设置最近刷新时间
	 */
	public void setRefreshTime(String time) {
		mHeaderView.setTime(time);
	}

	private void updateHeaderHeight(float delta) {
		// Adds the scaled delta to the current height; Header clamps a negative result to 0.
		mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
		// Outside a refresh, the state flips around mHeaderViewHeight. With 120 px (60dp at
		// density 2.0), a height of 121 px is READY and 120 px is NORMAL.
		if (!mPullRefreshing) {
			mHeaderView.setState(mHeaderView.getVisiableHeight() > mHeaderViewHeight
					? Header.STATE_READY : Header.STATE_NORMAL);
		}
		// Selecting row 0 keeps the list pinned to its top while the header grows, so the pull
		// stretches the header instead of scrolling the rows.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = mHeaderView.getVisiableHeight();
		if (height == 0) {
			return;
		}
		// 正在刷新且头部未完全显示时保持不动
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		// A refreshing header settles at full height and any other header collapses. For example,
		// 200 px while refreshing with a 120 px target animates by -80 px over 400 ms.
		int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
		mScrollBack = SCROLLBACK_HEADER;
		// startScroll only records the motion; invalidate leads to computeScroll, which applies
		// each step.
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// The pull distance is kept as the content's bottom margin. Footer ignores negative
		// values, so pushing back below zero leaves the old margin in place.
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			// With load-more enabled and idle, a margin above the 25dp threshold shows READY;
			// anything else shows NORMAL.
			mFooterView.setState(height > mPullLoadMoreDelta ? Footer.STATE_READY : Footer.STATE_NORMAL);
		}
		mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		// Only a positive margin needs animating back to 0.
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		// Guards against a second onLoadMore, from a tap or a pull, while one is still running.
		if (mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(Footer.STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds mLastY when the first event seen here is not ACTION_DOWN.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move applies the difference from the previous event, not from the down point.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header changes only while row 0 is visible and it is already open or the finger
			// moves down; 90 px of travel opens 50 px. The footer branch needs the last row
			// visible and load-more enabled, and negates the delta so an upward move grows the
			// margin.
			if (getFirstVisiblePosition() == 0 && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				// 在顶部继续下拉
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
				// 在底部继续上拉
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Any other action, such as UP or CANCEL, ends the gesture and decides between refresh and
		// load-more.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Releasing with the header past full height starts a refresh, unless one is
				// already running. Either way, resetHeaderHeight then settles the header.
				if (!mPullRefreshing
						&& mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					mHeaderView.setState(Header.STATE_REFRESHING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			// getCount includes the header and footer rows, so this holds when the footer row is
			// visible.
			if (getLastVisiblePosition() == getCount() - 1) {
				// Releasing with the footer margin past 25dp loads more, and the margin then
				// animates back to 0.
				if (mEnablePullLoad && mFooterView.getBottomMargin() > mPullLoadMoreDelta) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// super still receives every event, so normal list scrolling continues alongside the
		// header and footer changes.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset is true while the animation runs, and postInvalidate schedules the
		// next frame until it ends.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			} else {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * 刷新头部：可见高度随下拉变化，内容贴底显示
	 */
	private static class Header extends LinearLayout {
		static final int STATE_NORMAL = 0;
		static final int STATE_READY = 1;
		static final int STATE_REFRESHING = 2;

		/**
		 * Clip container whose height is the visible header height. It starts at 0, so the header
		 * is hidden until pulled.
		 */
		private LinearLayout mContainer;
		private ImageView mArrow;
		private ProgressBar mProgress;
		private TextView mHint;
		private TextView mTime;
		private int mState = STATE_NORMAL;
		private int mContentHeight;

		Header(Context context) {
			super(context);
			mContentHeight = ScreenUtil.getPixel(context, 60);

			mContainer = new LinearLayout(context);
			// Bottom gravity aligns the fixed-height content to the container's bottom edge, so a
			// partial pull reveals the lower part first.
			mContainer.setGravity(Gravity.BOTTOM);
			addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

			LinearLayout content = new LinearLayout(context);
			content.setOrientation(HORIZONTAL);
			content.setGravity(Gravity.CENTER);
			mContainer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight));

			int iconSize = ScreenUtil.getPixel(context, 25);
			// The arrow and spinner share one FrameLayout cell, so swapping them leaves the text
			// where it is.
			FrameLayout icon = new FrameLayout(context);
			content.addView(icon, new LayoutParams(iconSize, iconSize));
			mArrow = new ImageView(context);
			mArrow.setImageResource(android.R.drawable.arrow_down_float);
			icon.addView(mArrow, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
			mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			mProgress.setVisibility(View.INVISIBLE);
			icon.addView(mProgress, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));

			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(VERTICAL);
			texts.setGravity(Gravity.CENTER_HORIZONTAL);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = ScreenUtil.getPixel(context, 10);
			content.addView(texts, lp);
			mHint = new TextView(context);
			mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			mHint.setTextColor(Color.parseColor("#666666"));
			mHint.setText("下拉刷新");
			texts.addView(mHint);
			mTime = new TextView(context);
			mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			mTime.setTextColor(Color.parseColor("#999999"));
			mTime.setVisibility(View.GONE);
			texts.addView(mTime);
		}

		void setState(int state) {
			// Repeated states return early, so the arrow rotation is not restarted on every move
			// event.
			if (state == mState) {
				return;
			}
			if (state == STATE_REFRESHING) {
				mArrow.setVisibility(View.INVISIBLE);
				mProgress.setVisibility(View.VISIBLE);
				mHint.setText("正在加载...");
			} else {
				mArrow.setVisibility(View.VISIBLE);
				mProgress.setVisibility(View.INVISIBLE);
				if (state == STATE_READY) {
					// READY turns the arrow 180 degrees over 180 ms, and NORMAL turns it back to
					// 0.
					mArrow.animate().rotation(180).setDuration(180);
					mHint.setText("松开刷新数据");
				} else {
					mArrow.animate().rotation(0).setDuration(180);
					mHint.setText("下拉刷新");
				}
			}
			mState = state;
		}

		void setVisiableHeight(int height) {
			// Negative heights from upward drags or from the Scroller are clamped to 0.
			if (height < 0) {
				height = 0;
			}
			LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
			lp.height = height;
			mContainer.setLayoutParams(lp);
		}

		int getVisiableHeight() {
			// This reads the stored LayoutParams height rather than the laid-out height, so the
			// value is current before the next layout pass.
			return mContainer.getLayoutParams().height;
		}

		void setTime(String time) {
			mTime.setText("最近更新：" + time);
			mTime.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载更多底部：上拉时底边距增大
	 */
	private static class Footer extends LinearLayout {
		static final int STATE_NORMAL = 0;
		static final int STATE_READY = 1;
		static final int STATE_LOADING = 2;

		/**
		 * The only child: its height shows or hides the footer, and its bottom margin holds the
		 * pull distance.
		 */
		private LinearLayout mContent;
		private ProgressBar mProgress;
		private TextView mHint;
		private int mContentHeight;

		Footer(Context context) {
			super(context);
			mContentHeight = ScreenUtil.getPixel(context, 50);

			mContent = new LinearLayout(context);
			mContent.setOrientation(HORIZONTAL);
			mContent.setGravity(Gravity.CENTER);
			addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight));

			mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			mProgress.setVisibility(View.GONE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.rightMargin = ScreenUtil.getPixel(context, 10);
			mContent.addView(mProgress, lp);
			mHint = new TextView(context);
			mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			mHint.setTextColor(Color.parseColor("#666666"));
			mHint.setText("查看更多");
			mContent.addView(mHint);
		}

		/**
		 * There is no early return here, unlike Header.setState, so every call rewrites the text.
		 */
		void setState(int state) {
			if (state == STATE_LOADING) {
				mProgress.setVisibility(View.VISIBLE);
				mHint.setText("正在加载...");
			} else {
				mProgress.setVisibility(View.GONE);
				mHint.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
			}
		}

		void setBottomMargin(int height) {
			// Negative margins are ignored, which leaves the previous value in place.
			if (height < 0) {
				return;
			}
			LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
			lp.bottomMargin = height;
			mContent.setLayoutParams(lp);
		}

		int getBottomMargin() {
			return ((LayoutParams) mContent.getLayoutParams()).bottomMargin;
		}

		/**
		 * Height 0 hides the content but keeps the footer row in the list.
		 */
		void hide() {
			LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
			lp.height = 0;
			mContent.setLayoutParams(lp);
		}

		void show() {
			LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
			lp.height = mContentHeight;
			mContent.setLayoutParams(lp);
		}
	}
}
