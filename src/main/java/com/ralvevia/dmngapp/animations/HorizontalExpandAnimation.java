package com.ralvevia.dmngapp.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/***
 * Expands a view horizontally
 *
 */
public class HorizontalExpandAnimation extends Animation
{
	private final String tag = "HorizontalExpandAnimation";
	View view;
	int maxWidth;

	/***
	 * Sets the view and width to animate
	 * 
	 * @param view - The view object to modify
	 * @param targetWidth - The target width of the view 
	 */
	public HorizontalExpandAnimation(View view, int targetWidth)
	{
		this.view = view;
		maxWidth = targetWidth;
	}

	/**
	 * Width grows linearly from 0 at time 0 to maxWidth at time 1, so the view starts fully
	 * collapsed. For example, maxWidth 200 at time 0.25 gives 50.
	 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		// expanding view step
		int newWidth = (int) (maxWidth * interpolatedTime);
		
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

	@Override
	public boolean willChangeBounds()
	{
		return true;
	}	
}
