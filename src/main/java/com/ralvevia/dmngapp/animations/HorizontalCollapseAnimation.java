package com.ralvevia.dmngapp.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/***
 * Collapses a view horizontally
 *
 */
public class HorizontalCollapseAnimation extends Animation
{
	private final String tag = "HorizontalCollapseAnimation";
	View view;
	int maxWidth;

	/***
	 * Sets the view and width to animate
	 * 
	 * @param view - The view object to modify
	 * @param targetWidth - The starting width of the view 
	 */
	public HorizontalCollapseAnimation(View view, int targetWidth)
	{
		this.view = view;
		maxWidth = targetWidth;
	}

	/**
	 * Width shrinks linearly from maxWidth at time 0 to 0 at time 1. For example, maxWidth 200 at
	 * time 0.25 gives 150. The int cast truncates.
	 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		// collapsing view step
		int newWidth = (int) (maxWidth * (1 - interpolatedTime));
		
		// update width of layout view
		view.getLayoutParams().width = newWidth;
		// requestLayout is needed because writing the layout params alone does not re-measure the
		// view.
		view.requestLayout();
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight)
	{
		super.initialize(width, height, parentWidth, parentHeight);
	}

	/**
	 * Returning true tells the framework the view's bounds change during the animation.
	 */
	@Override
	public boolean willChangeBounds()
	{
		return true;
	}	
}
