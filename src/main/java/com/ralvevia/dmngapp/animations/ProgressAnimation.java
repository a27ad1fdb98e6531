package com.ralvevia.dmngapp.animations;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/***
 * Animate progress for progress bar object
 *
 */
public class ProgressAnimation extends Animation
{
	private ProgressBar progressBar;
	private int startProgress;
    private int targetProgress;
    private long durationPerUnit;
    
    /**
     * A constructor
     * @param progressBar The progress bar to be animated
     * @param duration The time span of an animation over the full range of the progress bar
     */
    public ProgressAnimation(ProgressBar progressBar, long duration)
    {
        this.progressBar = progressBar;
        // This is integer division, so the remainder is dropped. For example, duration 1000 with a
        // max of 300 gives 3 ms per unit.
        durationPerUnit = duration / progressBar.getMax();
    }
    
    /**
     * This method sets new progress to the progressbar
     * @param targetProgress New progress
     */
    public void animateTo(int targetProgress)
    {
		// Clamp the target to the range 0 to max, so the distance below never exceeds the bar's
		// range.
		if(targetProgress < 0)
			targetProgress = 0;
		
		if(targetProgress > progressBar.getMax())
			targetProgress = progressBar.getMax();
		
		this.targetProgress = targetProgress;
        // The animation starts from the bar's current progress, so retargeting mid-way continues
        // from where the bar is.
        startProgress = progressBar.getProgress();
        
        // Duration scales with distance. Moving from 20 to 50 at 3 ms per unit lasts 90 ms. Moving
        // down works too, since abs is taken.
        setDuration(Math.abs(this.targetProgress - startProgress) * durationPerUnit);
        progressBar.startAnimation(this);
    }
    
    /*
     * A method override to change progress
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation)
    {
		// A negative difference moves the bar downward.
		float nextProgress = startProgress + (targetProgress - startProgress) * interpolatedTime;
		progressBar.setProgress((int) nextProgress);
    }
}
