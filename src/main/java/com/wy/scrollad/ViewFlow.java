/*
 * Horizontal pager that keeps only the current adapter item and up to mSideBuffer items on each
 * side as child views, laid side by side at full width. Dragging moves the content. On release,
 * snapToScreen starts a Scroller that mSnapRunnable steps on mHandler. finishSnap then calls
 * postViewSwitched, which shifts the loaded window one page at a time through switchOne, resets
 * the scroll without animation and notifies the FlowIndicator. setSelection rebuilds the whole
 * window and is used by setAdapter, data changes and jumps. mHandler also runs the auto-flow
 * message loop, which touch-down pauses and touch-up restarts.
 */
package com.wy.scrollad;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.sylelin.bio.R;

import java.util.LinkedList;

/**
 * 横向翻页的滚动广告控件。<br>
 * 只保留当前页和左右各sidebuffer页的view；翻页结束后加载新的一侧、回收另一侧。<br>
 * 指示器(FlowIndicator)的点数取sidebuffer，位置取当前页对点数的余数，
 * 因此sidebuffer应设为实际图片张数。<br>
 * startAutoFlowTimer()后每隔timeSpan毫秒翻到下一页，最后一页之后回到第一页；触摸时暂停。
 * 
 */
public class ViewFlow extends AdapterView<Adapter> {

	/**
	 * Fling speed in px per second above which a release moves one page whatever the drag
	 * distance.
	 */
	private static final int SNAP_VELOCITY = 1000;
	private static final int INVALID_SCREEN = -1;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	private static final int MSG_AUTO_FLOW = 1;
	/** 滑动动画每帧的间隔(毫秒) */
	private static final int FRAME_DELAY = 16;
	/** 滑动动画的最长时间(毫秒) */
	private static final int MAX_SNAP_DURATION = 600;

	/** 已加载的view，顺序与子view一致 */
	private LinkedList<View> mLoadedViews = new LinkedList<View>();
	/** 回收的view，供adapter的convertView复用 */
	private LinkedList<View> mRecycledViews = new LinkedList<View>();
	/** 当前页在已加载view中的位置 */
	private int mCurrentBufferIndex;
	/** 当前页在adapter中的位置 */
	private int mCurrentAdapterIndex;
	/** 当前页两侧各保留的页数 */
	private int mSideBuffer = 2;
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchState = TOUCH_STATE_REST;
	private float mLastMotionX;
	private float mLastMotionY;
	private int mTouchSlop;
	private int mMaximumVelocity;
	/** 当前显示的子view序号 */
	private int mCurrentScreen;
	/** 正在滑向的子view序号 */
	private int mNextScreen = INVALID_SCREEN;
	private int mLastScrollDirection;
	private Adapter mAdapter;
	private AdapterDataSetObserver mDataSetObserver;
	private FlowIndicator mIndicator;
	/** 外层的ScrollView，横向拖动时不让它拦截触摸 */
	private ScrollView mFatherScrollView;

	/** 自动翻页的间隔(毫秒) */
	private long mTimeSpan = 3000;
	/** 是否已启动自动翻页 */
	private boolean mAutoFlow = false;
	/**
	 * Bound to the main looper, so auto-flow ticks and snap frames run on the UI thread; each
	 * MSG_AUTO_FLOW schedules the next one, so the loop runs until its messages are removed.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_AUTO_FLOW) {
				flowToNext();
				sendEmptyMessageDelayed(MSG_AUTO_FLOW, mTimeSpan);
			}
		}
	};

	/** 滑动动画：按mScroller逐帧滚动，结束后切换当前页 */
	private final Runnable mSnapRunnable = new Runnable() {

		@Override
		public void run() {
			// Each frame scrolls to the Scroller's current x; once the Scroller reports it is
			// done, finishSnap makes the target the current screen.
			if (mScroller.computeScrollOffset()) {
				scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
				mHandler.postDelayed(this, FRAME_DELAY);
			} else {
				finishSnap();
			}
		}
	};

	/**
	 * 页面切换的监听
	 */
	public static interface ViewSwitchListener {

		/**
		 * 切换到新的页面
		 * 
		 * @param view 当前页的view
		 * @param position 当前页在adapter中的位置
		 */
		void onSwitched(View view, int position);
	}

	public ViewFlow(Context context) {
		super(context);
		init();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
		mSideBuffer = a.getInt(R.styleable.ViewFlow_sidebuffer, 2);
		a.recycle();
		init();
	}

	private void init() {
		mScroller = new Scroller(getContext());
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// Touch slop and maximum fling velocity, both scaled to the screen density.
		mTouchSlop = configuration.getScaledTouchSlop();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	/**
	 * 设置两侧保留的页数(同时是指示器的点数)，已有adapter时按新的数量重新加载
	 * 
	 * @param sideBuffer
	 */
	public void setSideBuffer(int sideBuffer) {
		mSideBuffer = sideBuffer;
		// Rebuilds only when items exist; setSelection on the current index reloads the window at
		// the new size.
		if (mAdapter != null && mAdapter.getCount() > 0) {
			setSelection(mCurrentAdapterIndex);
		}
	}

	/**
	 * 设置外层的ScrollView
	 * 
	 * @param scrollView
	 */
	public void setFatherScrollView(ScrollView scrollView) {
		mFatherScrollView = scrollView;
	}

	/**
	 * 设置自动翻页的间隔
	 * 
	 * @param timeSpan 毫秒
	 */
	public void setTimeSpan(long timeSpan) {
		mTimeSpan = timeSpan;
	}

	/**
	 * 启动自动翻页，重复调用时重新计时
	 */
	public void startAutoFlowTimer() {
		mAutoFlow = true;
		// Removing pending ticks first leaves only one, so repeated calls restart the timer
		// instead of adding another.
		mHandler.removeMessages(MSG_AUTO_FLOW);
		mHandler.sendEmptyMessageDelayed(MSG_AUTO_FLOW, mTimeSpan);
	}

	/**
	 * 设置指示器，并把当前页告诉它
	 * 
	 * @param flowIndicator
	 */
	public void setFlowIndicator(FlowIndicator flowIndicator) {
		mIndicator = flowIndicator;
		// setViewFlow comes first so the indicator already knows this flow's page width when
		// onSwitched runs.
		mIndicator.setViewFlow(this);
		View current = getSelectedView();
		if (current != null) {
			mIndicator.onSwitched(current, mCurrentAdapterIndex);
		}
	}

	/**
	 * 指示器的点数
	 * 
	 * @return sidebuffer
	 */
	public int getViewsCount() {
		// Returns the side buffer, not the adapter count; indicators use it as their number of
		// dots.
		return mSideBuffer;
	}

	/**
	 * 每页的宽度
	 * 
	 * @return
	 */
	public int getChildWidth() {
		// Every page is as wide as this view because children are measured EXACTLY at its width.
		return getWidth();
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// The old adapter's observer is removed so that its changes no longer reload this view.
		if (mAdapter != null && mDataSetObserver != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mDataSetObserver = new AdapterDataSetObserver();
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		// A null or empty adapter clears all children and resets the indexes.
		if (mAdapter == null || mAdapter.getCount() == 0) {
			clearViews();
			return;
		}
		setSelection(0);
	}

	@Override
	public View getSelectedView() {
		// Returns null when nothing is loaded, for example after clearViews.
		return mCurrentBufferIndex < mLoadedViews.size() ? mLoadedViews.get(mCurrentBufferIndex) : null;
	}

	@Override
	public int getSelectedItemPosition() {
		return mCurrentAdapterIndex;
	}

	/**
	 * 跳到adapter中的position页(无动画)，重新加载两侧的页
	 */
	@Override
	public void setSelection(int position) {
		// Any running snap is cancelled first so that its finishSnap cannot shift the window being
		// rebuilt.
		mNextScreen = INVALID_SCREEN;
		mScroller.forceFinished(true);
		mHandler.removeCallbacks(mSnapRunnable);
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		// The position is clamped into range, so 7 with 5 items becomes 4.
		position = Math.max(position, 0);
		position = Math.min(position, mAdapter.getCount() - 1);

		// All current children go to the recycle list so that makeAndAddView can pass them back as
		// convertView.
		recycleViews();

		View currentView = makeAndAddView(position, true);
		mLoadedViews.addLast(currentView);
		// Builds outward from the position: position 3 with side buffer 2 and 10 items loads 1 to
		// 5 with buffer index 2, while position 0 loads only 0 to 2 with buffer index 0.
		for (int offset = 1; offset <= mSideBuffer; offset++) {
			int leftIndex = position - offset;
			int rightIndex = position + offset;
			if (leftIndex >= 0) {
				mLoadedViews.addFirst(makeAndAddView(leftIndex, false));
			}
			if (rightIndex < mAdapter.getCount()) {
				mLoadedViews.addLast(makeAndAddView(rightIndex, true));
			}
		}
		mCurrentBufferIndex = mLoadedViews.indexOf(currentView);
		mCurrentAdapterIndex = position;

		requestLayout();
		setVisibleView(mCurrentBufferIndex);
		if (mIndicator != null) {
			mIndicator.onSwitched(currentView, mCurrentAdapterIndex);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child is measured at exactly this view's width; its height is forced when this
		// view's height is exact, otherwise it comes from the child's layout height, and the
		// tallest child sets this view's height.
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = 0;
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int childHeightSpec;
			if (heightMode == MeasureSpec.EXACTLY) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
						MeasureSpec.EXACTLY);
			} else {
				childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);
			}
			child.measure(childWidthSpec, childHeightSpec);
			childHeight = Math.max(childHeight, child.getMeasuredHeight());
		}
		int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
				: resolveSize(childHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Visible children are placed in a row of full-width pages, so child i starts at i times
		// the width.
		int childLeft = 0;
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				final int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
		// 宽度变化或页面重新加载后，停在当前页
		if (mTouchState == TOUCH_STATE_REST && mNextScreen == INVALID_SCREEN) {
			scrollTo(mCurrentScreen * getChildWidth(), 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		handleTouch(ev);
		// Intercepts only after a horizontal drag is detected, so taps still reach the children.
		return mTouchState != TOUCH_STATE_REST;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		handleTouch(ev);
		return true;
	}

	/**
	 * 拖动翻页：横向移动超过touchSlop后跟随手指，抬起时按速度或位置滑到相邻页
	 */
	private void handleTouch(MotionEvent ev) {
		// Created on first use and recycled on up or cancel.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);

		final float x = ev.getX();
		final float y = ev.getY();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// 正在滑动时直接到达目标页
			completeSnap();
			mLastMotionX = x;
			mLastMotionY = y;
			mTouchState = TOUCH_STATE_REST;
			// Auto-flow pauses during the touch; ACTION_UP restarts it when mAutoFlow is set.
			mHandler.removeMessages(MSG_AUTO_FLOW);
			// 先不让外层ScrollView拦截，判断为竖向拖动后再交还
			requestFatherDisallowIntercept(true);
			break;

		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(x - mLastMotionX);
			final int yDiff = (int) Math.abs(y - mLastMotionY);
			if (mTouchState == TOUCH_STATE_REST) {
				// A drag starts once x movement passes the slop and exceeds y movement, and
				// mLastMotionX is reset so the content does not jump by the slop; a vertical move
				// past the slop hands the gesture back to the outer scroller.
				if (xDiff > mTouchSlop && xDiff > yDiff) {
					mTouchState = TOUCH_STATE_SCROLLING;
					mLastMotionX = x;
				} else if (yDiff > mTouchSlop) {
					requestFatherDisallowIntercept(false);
				}
			}
			if (mTouchState == TOUCH_STATE_SCROLLING) {
				final int deltaX = (int) (mLastMotionX - x);
				mLastMotionX = x;
				final int scrollX = getScrollX();
				// Dragging right stops at scroll 0, and dragging left stops when the last child's
				// right edge reaches this view's right edge: 3 pages of 300, scroll 550 and delta
				// 100 allow only 50.
				if (deltaX < 0) {
					if (scrollX > 0) {
						scrollBy(Math.max(-scrollX, deltaX), 0);
					}
				} else if (deltaX > 0) {
					final int availableToScroll = getChildAt(getChildCount() - 1).getRight() - scrollX
							- getWidth();
					if (availableToScroll > 0) {
						scrollBy(Math.min(availableToScroll, deltaX), 0);
					}
				}
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mTouchState == TOUCH_STATE_SCROLLING) {
				// Velocity is in px per second: a fast fling to the right goes to the previous
				// screen, a fast fling to the left to the next, and anything slower goes to the
				// nearest screen.
				mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
				int velocityX = (int) mVelocityTracker.getXVelocity();
				if (velocityX > SNAP_VELOCITY && mCurrentScreen > 0) {
					snapToScreen(mCurrentScreen - 1);
				} else if (velocityX < -SNAP_VELOCITY && mCurrentScreen < getChildCount() - 1) {
					snapToScreen(mCurrentScreen + 1);
				} else {
					snapToDestination();
				}
			}
			mTouchState = TOUCH_STATE_REST;
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			requestFatherDisallowIntercept(false);
			if (mAutoFlow) {
				startAutoFlowTimer();
			}
			break;
		}
	}

	/**
	 * The registered outer ScrollView is preferred; otherwise the direct parent is asked.
	 */
	private void requestFatherDisallowIntercept(boolean disallow) {
		if (mFatherScrollView != null) {
			mFatherScrollView.requestDisallowInterceptTouchEvent(disallow);
		} else if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(disallow);
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		notifyIndicatorScrolled(h, v, oldh, oldv);
	}

	/**
	 * 把滚动位置换算成adapter中的位置(像素)告诉指示器
	 */
	private void notifyIndicatorScrolled(int h, int v, int oldh, int oldv) {
		if (mIndicator != null) {
			// Converts the child-relative scroll to adapter pixels: adapter index 5, buffer index
			// 2 and width 300 give an offset of 900, so scroll 600 is reported as 1500, which is
			// page 5.
			int offset = (mCurrentAdapterIndex - mCurrentBufferIndex) * getChildWidth();
			mIndicator.onScrolled(h + offset, v, oldh + offset, oldv);
		}
	}

	/**
	 * 按滚动位置滑到最近的一页
	 */
	private void snapToDestination() {
		final int screenWidth = getChildWidth();
		// Rounds to the nearest screen: width 300 and scroll 460 give (460 + 150) / 300 = 2.
		final int whichScreen = (getScrollX() + (screenWidth / 2)) / screenWidth;
		snapToScreen(whichScreen);
	}

	/**
	 * 动画滑到第whichScreen个子view
	 */
	private void snapToScreen(int whichScreen) {
		// Ignored while an earlier snap is still animating.
		if (!mScroller.isFinished()) {
			return;
		}
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// The number of screens crossed is kept for postViewSwitched, which runs after the
		// animation.
		mLastScrollDirection = whichScreen - mCurrentScreen;
		mNextScreen = whichScreen;
		final int newX = whichScreen * getChildWidth();
		final int delta = newX - getScrollX();
		// The duration is 2 ms per pixel, capped at 600 ms: 120 px takes 240 ms, and a full 400 px
		// page takes 600 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, MAX_SNAP_DURATION));
		mHandler.removeCallbacks(mSnapRunnable);
		mHandler.post(mSnapRunnable);
	}

	/**
	 * 立即结束正在进行的滑动
	 */
	private void completeSnap() {
		mHandler.removeCallbacks(mSnapRunnable);
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
			// abortAnimation moves the scroller to its final x, and the content jumps there before
			// the same finishing step as a completed animation.
			scrollTo(mScroller.getCurrX(), 0);
		}
		finishSnap();
	}

	/**
	 * 滑动结束：目标页成为当前页
	 */
	private void finishSnap() {
		// Has no effect when no snap is pending, so completeSnap can be called at rest.
		if (mNextScreen != INVALID_SCREEN) {
			mCurrentScreen = Math.max(0, Math.min(mNextScreen, getChildCount() - 1));
			mNextScreen = INVALID_SCREEN;
			postViewSwitched(mLastScrollDirection);
		}
	}

	/**
	 * 显示第indexInBuffer个子view(无动画)
	 */
	private void setVisibleView(int indexInBuffer) {
		mCurrentScreen = Math.max(0, Math.min(indexInBuffer, getChildCount() - 1));
		int oldX = getScrollX();
		int newX = mCurrentScreen * getChildWidth();
		scrollTo(newX, 0);
		// scrollTo does not call onScrollChanged when x is unchanged, so the indicator is told
		// directly.
		if (oldX == newX) {
			notifyIndicatorScrolled(newX, 0, oldX, 0);
		}
		invalidate();
	}

	/**
	 * 翻页结束后：更新当前位置，加载新一侧的页，回收超出sidebuffer的页
	 * 
	 * @param direction 翻过的页数，大于0为向后翻，小于0为向前翻
	 */
	private void postViewSwitched(int direction) {
		// Zero means the snap returned to the same screen, so nothing is reloaded.
		if (direction == 0) {
			return;
		}
		for (int i = 0; i < Math.abs(direction); i++) {
			switchOne(direction > 0);
		}
		requestLayout();
		// After the window shifts, the current item sits at a new child index, so the scroll jumps
		// there without animation.
		setVisibleView(mCurrentBufferIndex);
		if (mIndicator != null) {
			mIndicator.onSwitched(mLoadedViews.get(mCurrentBufferIndex), mCurrentAdapterIndex);
		}
	}

	/**
	 * 当前位置移动一页，并调整已加载的页
	 * 
	 * @param forward true为向后
	 */
	private void switchOne(boolean forward) {
		if (forward) {
			mCurrentAdapterIndex++;
			mCurrentBufferIndex++;
			// Moving forward, the leftmost view is dropped once the left side would exceed the
			// buffer: with side buffer 2, going from item 2 to 3 drops item 0 and moves the buffer
			// index back by one, and item 5 is appended if it exists.
			if (mCurrentAdapterIndex > mSideBuffer) {
				View recycled = mLoadedViews.removeFirst();
				removeViewInLayout(recycled);
				mRecycledViews.add(recycled);
				mCurrentBufferIndex--;
			}
			int newBufferIndex = mCurrentAdapterIndex + mSideBuffer;
			if (newBufferIndex < mAdapter.getCount()) {
				mLoadedViews.addLast(makeAndAddView(newBufferIndex, true));
			}
		} else {
			mCurrentAdapterIndex--;
			mCurrentBufferIndex--;
			// Moving back, the rightmost view is dropped when more than side-buffer items remain
			// to the right; a new left item, if one exists, is put at the front and raises the
			// buffer index again.
			if (mAdapter.getCount() - 1 - mCurrentAdapterIndex > mSideBuffer) {
				View recycled = mLoadedViews.removeLast();
				removeViewInLayout(recycled);
				mRecycledViews.add(recycled);
			}
			int newBufferIndex = mCurrentAdapterIndex - mSideBuffer;
			if (newBufferIndex > -1) {
				mLoadedViews.addFirst(makeAndAddView(newBufferIndex, false));
				mCurrentBufferIndex++;
			}
		}
	}

	/**
	 * 自动翻到下一页，最后一页之后回到第一页(第一页已加载时滑回去，否则直接跳过去)
	 */
	private void flowToNext() {
		if (mAdapter == null || mAdapter.getCount() <= 1 || mTouchState != TOUCH_STATE_REST
				|| mNextScreen != INVALID_SCREEN) {
			return;
		}
		if (mCurrentAdapterIndex + 1 >= mAdapter.getCount()) {
			// At the last item, item 0 has child index bufferIndex minus adapterIndex; if it is
			// still loaded the flow animates back to it, otherwise setSelection(0) jumps there.
			// Example: 3 items at index 2 give 0, while 10 items at index 9 give -7.
			int firstScreen = mCurrentBufferIndex - mCurrentAdapterIndex;
			if (firstScreen >= 0 && getChildWidth() > 0) {
				snapToScreen(firstScreen);
			} else {
				setSelection(0);
			}
		} else if (mCurrentScreen + 1 < getChildCount() && getChildWidth() > 0) {
			snapToScreen(mCurrentScreen + 1);
		} else {
			setSelection(mCurrentAdapterIndex + 1);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The timer and any snap stop on detach; mAutoFlow stays set, so onAttachedToWindow
		// resumes the timer.
		mHandler.removeMessages(MSG_AUTO_FLOW);
		completeSnap();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mAutoFlow) {
			startAutoFlowTimer();
		}
	}

	/**
	 * 移除所有子view，放入回收列表
	 */
	private void recycleViews() {
		while (!mLoadedViews.isEmpty()) {
			mRecycledViews.add(mLoadedViews.removeFirst());
		}
		// removeAllViewsInLayout detaches the children without requesting another layout pass.
		removeAllViewsInLayout();
	}

	private void clearViews() {
		mLoadedViews.clear();
		// Recycled views are discarded as well, so none of them is handed to the adapter as
		// convertView afterwards.
		mRecycledViews.clear();
		removeAllViewsInLayout();
		mCurrentAdapterIndex = 0;
		mCurrentBufferIndex = 0;
		mCurrentScreen = 0;
		requestLayout();
	}

	/**
	 * 取得adapter中position的view(可复用回收的view)并加入子view
	 * 
	 * @param addToEnd true加在最后，false加在最前
	 */
	private View makeAndAddView(int position, boolean addToEnd) {
		// The oldest recycled view is offered as convertView; the adapter may reuse it or return a
		// new view.
		View convertView = mRecycledViews.isEmpty() ? null : mRecycledViews.removeFirst();
		View child = mAdapter.getView(position, convertView, this);
		ViewGroup.LayoutParams p = child.getLayoutParams();
		// Children without layout params get MATCH_PARENT on both axes; index -1 appends and 0
		// prepends, and the child is added without requesting a layout.
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, addToEnd ? -1 : 0, p, true);
		return child;
	}

	/**
	 * adapter数据变化时，在原位置重新加载
	 */
	private class AdapterDataSetObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			// Empty data clears everything; otherwise the window is rebuilt around the current
			// index, which setSelection clamps into the new range.
			if (mAdapter.getCount() == 0) {
				clearViews();
			} else {
				setSelection(mCurrentAdapterIndex);
			}
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	}

}
