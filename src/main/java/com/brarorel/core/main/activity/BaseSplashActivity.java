/*
 * onCreate builds the layout, then either forwards to the intent from createNextIntent and closes
 * itself, or stays and runs startAnimation; animateProgress moves the bar from the last target to
 * a new one.
 */
package com.brarorel.core.main.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.common.base.R;

/**
 * A splash screen with a progress bar. It opens createNextIntent() when there is one, else runs
 * the subclass's startAnimation().
 */
public abstract class BaseSplashActivity extends Activity {
    /**
     * Bound to the main looper, so subclasses can schedule animation steps on the UI thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /** Where the bar stands; the next animateProgress starts from here. */
    public int progress;

    private ProgressBar progressBar;

    protected abstract Intent createNextIntent();

    protected abstract void startAnimation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(savedInstanceState);
        // A subclass's initActivity may already have called finish(), and then neither the next
        // screen nor the animation starts.
        if (isFinishing()) {
            return;
        }
        Intent next = createNextIntent();
        if (next != null) {
            startActivity(next);
            // Finishing takes the splash off the back stack, so back does not return to it.
            finish();
        } else {
            startAnimation();
        }
    }

    public void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.splash_layout);
        progressBar = findViewById(R.id.splashProgress);
    }

    public void animateProgress(int to, int duration) {
        // Animates the bar's progress property from the stored value: with progress 30 and to 80,
        // the bar moves from 30 to 80 over duration milliseconds.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progress, to);
        animator.setDuration(duration);
        animator.start();
        // The field takes the target at once rather than when the animation ends, so a call made
        // mid-animation starts from that target, not from where the bar is drawn.
        progress = to;
    }
}
