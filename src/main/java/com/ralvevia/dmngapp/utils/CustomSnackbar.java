/*
 * Shows one app-wide custom snackbar inside a caller-supplied anchor ViewGroup, slides it in and
 * out along the edge that matches the orientation, and forwards action taps to registered
 * SnackbarListeners. On the first call, show builds the view through createSnackbar and
 * ShowRunnable. When a view is already up, show slides it out and HideAnimatorListener builds the
 * new one. ShowRunnable, ShowAnimatorListener, DismissRunnable and HideAnimatorListener read and
 * write the showing, shown and replacePending flags directly.
 */
package com.ralvevia.dmngapp.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.databinding.CustomSnackbarBinding;
import com.ralvevia.dmngapp.listeners.SnackbarViewModel;
import com.ralvevia.dmngappsdklibrary.api.Orientation;

import java.util.ArrayList;
import java.util.List;

public class CustomSnackbar implements com.ralvevia.dmngapp.listeners.SnackbarListener {
    private final String tag = "CustomSnackbar";

    /**
     * Created on the first getInstance call, which also binds the Handler to that thread's Looper,
     * so the first call must come from a thread with a Looper, such as the main thread.
     */
    private static CustomSnackbar instance;

    Activity activity;
    long duration;
    private String message;
    private String action;

    /**
     * Static so DismissRunnable and HideAnimatorListener reach the anchor of the attached view. It
     * is set on a first show, and HideAnimatorListener moves it to a replacement's anchor.
     */
    static View anchorView;
    CustomSnackbarBinding binding;
    Orientation orientation;
    private List<SnackbarListener> listeners;
    Handler handler;
    Runnable dismissRunnable;

    /**
     * showing holds from a show call until its slide-in ends, shown holds from the end of a
     * slide-in until its hide ends, and replacePending holds while a replacement waits for the old
     * view to leave.
     */
    boolean showing = false;
    boolean shown = false;
    boolean replacePending = false;

    public static CustomSnackbar getInstance(){
        if(instance == null){
            instance = new CustomSnackbar();
        }
        return instance;
    }

    private CustomSnackbar() {
        this.listeners = new ArrayList<>();
        this.handler = new Handler();
        this.dismissRunnable = new DismissRunnable(this);
    }

    private void animateIn(final CustomSnackbarBinding binding, final Orientation orientation, final boolean animate) {
        // Posting defers ShowRunnable to a later turn of the UI message loop, after the inflated
        // layout is attached, so the height it reads is taken then.
        binding.snackbarRelativeLayout.post(new ShowRunnable(this, binding, orientation, animate));
    }

    final void createSnackbar(final View anchorView, final Orientation orientation) {

        ViewGroup.LayoutParams layoutParams;
        // Inflates into the anchor and attaches to it, so the anchor must be a ViewGroup; a null
        // action gives an empty title.
        CustomSnackbarBinding binding = android.a.f.a(LayoutInflater.from(activity.getApplicationContext()),
                R.layout.custom_snackbar,
                ((ViewGroup) anchorView),
                true);
        binding.setPresenter(new SnackbarViewModel(this));
        binding.setDescription(message);
        if(action!=null){
            binding.setTitle(action);
        } else {
            binding.setTitle("");
        }

        // On tablets the layout width comes from the snackbar_max_width dimension.
        if(AppUtils.isTablet(activity)){
            layoutParams = binding.snackbarRelativeLayout.getLayoutParams();
            layoutParams.width = (int) activity.getResources().getDimension(R.dimen.snackbar_max_width);
        }

        this.binding = binding;

        // Stays hidden until ShowAnimatorListener makes it visible at slide-in start, so it never
        // appears at its laid-out spot before being moved off screen.
        binding.snackbarRelativeLayout.setVisibility(View.INVISIBLE);

        animateIn(binding, orientation, true);
    }

    public void show(Activity activity, View anchorView, String message, String action,
                     long duration, Orientation orientation) {
        // A call made while a show is in progress is dropped, not queued.
        if(showing){
            return;
        }
        showing = true;
        this.activity = activity;
        this.message = message;
        this.action = action;
        this.duration = duration;
        // The old view slides out of the stored anchor, and HideAnimatorListener then creates the
        // new one on the anchor and with the orientation passed here. The stored orientation is
        // updated to it.
        if(shown){
            // snackbar has already been shown...
            // it will be replaced
            replacePending = true;
            // Cancels the old view's pending auto-dismiss so it does not fire a second slide-out.
            if (handler != null) {
                handler.removeCallbacks(dismissRunnable);
            }
            if(CustomSnackbar.anchorView != null)
                animateOut(anchorView, orientation);
            this.orientation = orientation;
        } else {
            // this is the first snackbar
            replacePending = false;
            createSnackbar(anchorView, orientation);
            CustomSnackbar.anchorView = anchorView;
            this.orientation = orientation;
        }
    }

    public void animateOut(final View anchorView, Orientation orientation) {
        // Does nothing before the first createSnackbar, while binding is still null.
        if (binding != null) {
            final int height = binding.e().getHeight();

            // Each case moves the view back by its height, the reverse of ShowRunnable's slide-in
            // for the same orientation.
            switch (orientation) {
                case ORIENTATION_PORTRAIT:
                    binding.e().animate().translationXBy(height);
                    break;
                case ORIENTATION_REVERSE_PORTRAIT:
                    binding.e().animate().translationXBy(-height);
                    break;
                case ORIENTATION_REVERSE_LANDSCAPE:
                    binding.e().animate().translationYBy(-height);
                    break;
                default:
                case ORIENTATION_LANDSCAPE:
                    binding.e().animate().translationYBy(height);
                    break;
            }
            binding.e().animate().setDuration(activity.getResources()
                    .getInteger(R.integer.snackbarAnimationDuration))
                    .setInterpolator(new android.support.v4.view.b.b())
                    .setListener(new HideAnimatorListener(this, anchorView, orientation))
                    .start();
        }
    }

    @Override
    public void onSnackbarAction(View handler, String msg, String act) {
        // Calls listeners in the order they were added, once per registration. A listener that
        // adds or removes listeners during the call makes the for-each loop throw
        // ConcurrentModificationException.
        for(SnackbarListener l : this.listeners){
            l.onSnackbarEvent(handler, msg, act);
        }
    }

    public void addListener(SnackbarListener listener) {
        this.listeners.add(listener);
    }

    public void dismiss(Orientation orientation){
        if(anchorView != null){
            if(handler != null){
                handler.removeCallbacks(dismissRunnable);
            }
            // The direction comes from the orientation stored on the latest show.
            animateOut(anchorView, this.orientation);
        }
    }

    public void removeListener(SnackbarListener snackbarListener) {
        this.listeners.remove(snackbarListener);
    }

    /**
     * True only between the end of a slide-in and the end of the hide that follows it.
     */
    public boolean isShown(){
        return shown;
    }

    public String getMessage(){
        return message;
    }


}
