package com.wy.scrollad;

/**
 * Interface of ViewFlowIndicators
 *
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Set the current ViewFlow.
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * The scroll position has changed.
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);
}
