/*
 * Draws a row of circles for a ViewFlow, plus one highlighted circle whose x position follows the
 * flow's scrolling. The number of dots comes from viewFlow.getViewsCount. onScrolled and
 * onSwitched store the scroll offset and page width pushed by the ViewFlow, and onDraw turns them
 * into a fractional dot index. When fadeOut is positive, every scroll or switch shows the view
 * again and restarts a timer for an alpha fade, after which onAnimationEnd hides the view.
 */
package com.wy.scrollad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.sylelin.bio.R;

/**
 * ViewFlow的圆点指示器：每页一个圆点(点数取ViewFlow的sidebuffer)，当前页的圆点随滚动移动。<br>
 * 属性：activeColor/inactiveColor 颜色，radius/activeRadius 半径，circleSeparation 圆心间距，
 * activeType/inactiveType 实心(fill)或空心(stroke)，centered 在控件内居中，
 * fadeOut 停止滚动多少毫秒后淡出(0为不淡出)。
 * 
 */
public class CircleFlowIndicator extends View implements FlowIndicator, AnimationListener {

	private static final int STYLE_STROKE = 0;
	private static final int STYLE_FILL = 1;

	/**
	 * Raw-pixel defaults; both constructors replace radius, activeRadius and circleSeparation with
	 * density-scaled values.
	 */
	private float radius = 4;
	private float activeRadius = 4;
	private float circleSeparation = 12;
	private int fadeOutTime = 0;
	private boolean centered = false;
	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewFlow viewFlow;
	/** 当前页在adapter中的位置 */
	private int currentPosition = 0;
	/** 换算到adapter中的滚动位置(像素) */
	private int currentScroll = 0;
	/** 每页的宽度 */
	private int flowWidth = 0;
	private Animation animation;

	/**
	 * Posted after fadeOutTime ms without scrolling; it builds a new fade lasting fadeOutTime and
	 * listens to it, so the view becomes INVISIBLE when the fade ends.
	 */
	private final Runnable fadeOutRunnable = new Runnable() {

		@Override
		public void run() {
			animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(fadeOutTime);
			animation.setAnimationListener(CircleFlowIndicator.this);
			startAnimation(animation);
		}
	};

	public CircleFlowIndicator(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		// At density 2 this gives a radius of 8 px and circle centres 24 px apart.
		radius = 4 * density;
		activeRadius = radius;
		circleSeparation = 3 * radius;
		initColors(0xFFFFFFFF, 0x44FFFFFF, STYLE_FILL, STYLE_STROKE);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		float density = context.getResources().getDisplayMetrics().density;
		int activeType = a.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL);
		int activeColor = a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF);
		int inactiveType = a.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE);
		int inactiveColor = a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF);
		radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4 * density);
		activeRadius = a.getDimension(R.styleable.CircleFlowIndicator_activeRadius, radius);
		// The default separation is three times the radius already read, so radius must be
		// resolved before this line.
		circleSeparation = a.getDimension(R.styleable.CircleFlowIndicator_circleSeparation, 3 * radius);
		fadeOutTime = a.getInt(R.styleable.CircleFlowIndicator_fadeOut, 0);
		centered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		a.recycle();
		initColors(activeColor, inactiveColor, activeType, inactiveType);
	}

	private void initColors(int activeColor, int inactiveColor, int activeType, int inactiveType) {
		// Any type value other than STYLE_FILL (1) is drawn as an outline.
		mPaintInactive.setStyle(inactiveType == STYLE_FILL ? Style.FILL : Style.STROKE);
		mPaintInactive.setColor(inactiveColor);
		mPaintActive.setStyle(activeType == STYLE_FILL ? Style.FILL : Style.STROKE);
		mPaintActive.setColor(activeColor);
	}

	/**
	 * 圆点个数
	 */
	private int getCount() {
		// Stays zero until setViewFlow is called; onDraw then draws nothing and measuring uses
		// only the padding.
		return viewFlow != null ? viewFlow.getViewsCount() : 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count <= 0) {
			return;
		}
		float maxRadius = Math.max(radius, activeRadius);
		// The first centre is inset by the larger radius so that neither circle is clipped at the
		// left padding.
		float leftPadding = getPaddingLeft() + maxRadius;
		if (centered) {
			// Half of the spare width is added: width 200, no padding, 3 dots, separation 24 and
			// radius 8 give a content width of 64 and an extra 68 px.
			leftPadding += (getWidth() - getPaddingLeft() - getPaddingRight() - getContentWidth(count)) / 2.0f;
		}
		float cy = getPaddingTop() + maxRadius;

		for (int i = 0; i < count; i++) {
			canvas.drawCircle(leftPadding + i * circleSeparation, cy, radius, mPaintInactive);
		}

		// 当前页的圆点：按滚动位置在两个圆点之间移动
		float position;
		if (flowWidth > 0) {
			// currentScroll is in adapter pixels, so dividing by the page width gives a fractional
			// page: 1.5 page widths puts the dot halfway between circles 1 and 2.
			position = (float) currentScroll / flowWidth;
		} else {
			position = currentPosition;
		}
		// The remainder maps adapter pages onto the dots: page 5 with 3 dots lands on dot 2, and
		// the correction below moves negative results back into range.
		position = position % count;
		if (position < 0) {
			position += count;
		}
		canvas.drawCircle(leftPadding + position * circleSeparation, cy, activeRadius, mPaintActive);
	}

	/**
	 * 圆点部分的宽度
	 */
	private float getContentWidth(int count) {
		// Distance from the first to the last centre plus one larger diameter: 3 dots, separation
		// 24 and radius 8 give 48 + 16 = 64.
		return (count - 1) * circleSeparation + 2 * Math.max(radius, activeRadius);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// EXACTLY keeps the parent's size; otherwise the size is the content width plus padding
		// plus one pixel, capped under AT_MOST.
		if (specMode == MeasureSpec.EXACTLY) {
			return specSize;
		}
		int count = getCount();
		int result = getPaddingLeft() + getPaddingRight()
				+ (count > 0 ? (int) Math.ceil(getContentWidth(count)) + 1 : 0);
		if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(result, specSize);
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			return specSize;
		}
		// One larger diameter plus the vertical padding plus one pixel, with the same EXACTLY and
		// AT_MOST handling as the width.
		int result = (int) Math.ceil(2 * Math.max(radius, activeRadius)) + getPaddingTop() + getPaddingBottom() + 1;
		if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(result, specSize);
		}
		return result;
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		// The page width may still be 0 before the flow is laid out; onSwitched and onScrolled
		// read it again.
		flowWidth = viewFlow.getChildWidth();
		// The dot count may have changed, so the view is measured again.
		requestLayout();
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		currentPosition = position;
		if (viewFlow != null) {
			flowWidth = viewFlow.getChildWidth();
		}
		if (flowWidth > 0) {
			// Puts the scroll exactly on the new page, so the dot lands on its circle even if no
			// scroll event follows.
			currentScroll = position * flowWidth;
		}
		resetFadeOut();
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		// h already includes the adapter offset added by ViewFlow.notifyIndicatorScrolled.
		currentScroll = h;
		if (viewFlow != null) {
			flowWidth = viewFlow.getChildWidth();
		}
		resetFadeOut();
		invalidate();
	}

	/**
	 * 重新显示并重新开始淡出计时
	 */
	private void resetFadeOut() {
		// With fadeOut 0 nothing is scheduled and the indicator stays visible. Otherwise the
		// pending fade and any running animation are dropped; the listener is detached first so
		// the cancelled fade cannot hide the view. The timer then starts again.
		if (fadeOutTime > 0) {
			removeCallbacks(fadeOutRunnable);
			if (animation != null) {
				animation.setAnimationListener(null);
				clearAnimation();
				animation = null;
			}
			setVisibility(View.VISIBLE);
			postDelayed(fadeOutRunnable, fadeOutTime);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The view stays hidden until the next scroll or switch calls resetFadeOut.
		setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
