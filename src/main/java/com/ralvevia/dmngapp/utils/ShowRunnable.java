/*
 * Moves a freshly inflated snackbar off screen for one of four orientations and, when asked,
 * slides it in by its own height and schedules auto-dismiss. CustomSnackbar posts it from
 * animateIn, and ShowAnimatorListener updates the snackbar's flags around the slide. The
 * dismissRunnable later reverses the move through animateOut. The view height is read when the
 * runnable runs, so every offset depends on the layout having measured the view by then.
 */
package com.ralvevia.dmngapp.utils;

import android.widget.RelativeLayout;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.databinding.CustomSnackbarBinding;
import com.ralvevia.dmngappsdklibrary.api.Orientation;

class ShowRunnable implements Runnable{
    final CustomSnackbar snackbar;
    final CustomSnackbarBinding binding;
    final Orientation orientation;
    final boolean animate;

    ShowRunnable(CustomSnackbar snackbar,
                 CustomSnackbarBinding binding,
                 Orientation orientation,
                 boolean animate){
        this.snackbar = snackbar;
        this.binding = binding;
        this.orientation = orientation;
        this.animate = animate;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams layoutParams;
        int height = binding.e().getHeight();
        switch (orientation) {
            case ORIENTATION_PORTRAIT:
                layoutParams = (RelativeLayout.LayoutParams) binding.e().getLayoutParams();
                // Width is set to the screen height so that, after the 270 degree turn, the view
                // spans the screen's height.
                layoutParams.width = AppUtils.getScreenHeight(snackbar.activity);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                binding.e().setLayoutParams(layoutParams);
                binding.e().setRotation(270);

                // Rotation does not change the layout width, so the X offset is half that width
                // plus half the height. With a 1920 px screen height and a 200 px view, it starts
                // at 1060, and the slide of minus 200 ends at 860.
                binding.e().setTranslationX((AppUtils.getScreenHeight(snackbar.activity) / 2) + (height / 2));
                binding.e().setTranslationY(0);
                break;
            case ORIENTATION_REVERSE_PORTRAIT:
                layoutParams = (RelativeLayout.LayoutParams) binding.e().getLayoutParams();
                layoutParams.width = AppUtils.getScreenHeight(snackbar.activity);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                binding.e().setLayoutParams(layoutParams);
                binding.e().setRotation(90);

                binding.e().setTranslationX(-(AppUtils.getScreenHeight(snackbar.activity) / 2) - (height / 2));
                binding.e().setTranslationY(0);
                break;
            case ORIENTATION_REVERSE_LANDSCAPE:
                layoutParams = (RelativeLayout.LayoutParams) binding.e().getLayoutParams();
                layoutParams.width = AppUtils.getScreenWidth(snackbar.activity);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                binding.e().setLayoutParams(layoutParams);
                binding.e().setRotation(180);

                binding.e().setTranslationX(0);
                // Reverse landscape is top-aligned and turned 180 degrees, so it starts one height
                // above and slides down by its height to 0.
                binding.e().setTranslationY(-height);
                break;
            default:
            case ORIENTATION_LANDSCAPE:
                layoutParams = (RelativeLayout.LayoutParams) binding.e().getLayoutParams();
                layoutParams.width = AppUtils.getScreenWidth(snackbar.activity);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                binding.e().setLayoutParams(layoutParams);
                binding.e().setRotation(0);

                binding.e().setTranslationX(0);
                // Landscape starts one height below its bottom-aligned spot, and the slide of
                // minus height brings it back to 0.
                binding.e().setTranslationY(height);
                break;
        }
        // Only animated runs schedule auto-dismiss; createSnackbar always passes true.
        if (animate) {
            switch (orientation) {
                case ORIENTATION_PORTRAIT:
                    binding.e().animate().translationXBy(-height);
                    break;
                case ORIENTATION_REVERSE_PORTRAIT:
                    binding.e().animate().translationXBy(height);
                    break;
                case ORIENTATION_REVERSE_LANDSCAPE:
                    binding.e().animate().translationYBy(height);
                    break;
                default:
                case ORIENTATION_LANDSCAPE:
                    binding.e().animate().translationYBy(-height);
                    break;
            }
            binding.e().animate().setDuration(snackbar.activity.getResources()
                    .getInteger(R.integer.snackbarAnimationDuration))
                    .setInterpolator(new android.support.v4.view.b.b())
                    .setListener(new ShowAnimatorListener(this))
                    .start();

            //auto dismiss if set
            if (snackbar.duration > 0) {
                // The delay counts from the start of the slide-in. A duration of zero or less
                // leaves the snackbar up until dismiss or a replacing show.
                snackbar.handler.postDelayed(snackbar.dismissRunnable, snackbar.duration);
            }
        }
    }
}
