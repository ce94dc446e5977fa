/*
 * A strip that shows one tile per loaded item, the category names, a loading text, a search
 * progress bar and a status line for empty, search and no-result states. The presenter fills it
 * through PhotoView and LoaderView, and this view reports taps, swipes, retries and visibility
 * changes back to the presenter. Each showItem call appends a tile, and showLoadingView clears all
 * tiles, so a reload starts from an empty strip. The view hides itself when a tile is tapped and
 * shows itself through showPanel.
 */
package com.brarorel.core.main.activity.photo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.base.R;

import com.brarorel.core.main.activity.photo.LoaderView;
import com.brarorel.core.main.activity.photo.presenter.CategoriesPresenter;
import com.brarorel.core.main.activity.photo.view.contract.PhotoView;

import java.util.List;

/**
 * The items panel: the categories, a tile for each item, and the state of loading and search.
 * Tapping a tile places its item and hides the panel; a swipe on a tile searches for its folder;
 * tapping the search result clears the search.
 */
public class CategoriesView extends LinearLayout implements PhotoView, LoaderView {
    /**
     * Read at each click and touch and in setVisibility, so it must be assigned before the first
     * of these, or they throw NullPointerException.
     */
    public CategoriesPresenter presenter;

    public CategoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.retryButton).setOnClickListener(v -> presenter.reload());
        findViewById(R.id.statusText).setOnClickListener(v -> {
            presenter.clearSearch();
            // Clears the shown query or empty-state text only after the presenter has been told to
            // drop the search.
            text(R.id.statusText).setText(null);
        });
    }

    private TextView text(int id) {
        return findViewById(id);
    }

    private void show(int id, boolean shown) {
        findViewById(id).setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every change is reported, including GONE from a tile tap and VISIBLE from showPanel, so
        // the presenter always learns whether the strip is on screen.
        presenter.onVisibilityChanged(visibility == VISIBLE);
    }

    @Override
    public void showItem(final Bitmap bitmap, String name, final String path) {
        // The first tile to arrive hides the loading text; later calls hide it again with no
        // effect.
        hideLoading();
        ImageView tile = new ImageView(getContext());
        tile.setImageBitmap(bitmap);
        tile.setContentDescription(name);
        // 64 density-independent pixels turned into pixels: at density 2.0 each tile is a 128 by
        // 128 pixel square.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        tile.setLayoutParams(new LayoutParams(size, size));
        tile.setOnClickListener(v -> {
            // The strip hides before the presenter learns the choice, and setVisibility reports
            // that hiding first.
            setVisibility(GONE);
            presenter.onTileSelected(bitmap);
        });
        tile.setOnTouchListener((v, event) -> {
            // Returning false leaves the touch unconsumed, so the tile's click listener still
            // fires on a tap.
            presenter.onTouch(event, path, path);
            return false;
        });
        ((LinearLayout) findViewById(R.id.tiles)).addView(tile);
    }

    @Override
    public void showLoadingView() {
        ((LinearLayout) findViewById(R.id.tiles)).removeAllViews();
        show(R.id.loadingText, true);
    }

    @Override
    public void hideLoading() {
        show(R.id.loadingText, false);
    }

    @Override
    public void showEmptyState() {
        hideLoading();
        // The empty state replaces any search text in the status line.
        text(R.id.statusText).setText(R.string.no_items);
    }

    @Override
    public void showSearchResult(String query) {
        text(R.id.statusText).setText(query);
    }

    @Override
    public void showNoResults() {
        text(R.id.statusText).setText(R.string.no_results);
    }

    @Override
    public void setItems(List<String> items) {
        // Joins the category names with a comma and space: ["cats", "dogs"] shows "cats, dogs",
        // and an empty list shows no text.
        text(R.id.categoriesText).setText(TextUtils.join(", ", items));
    }

    @Override
    public void showFont(String path, float size) {
        // Typeface.createFromFile reads the font file at path; setTextSize takes scaled pixels.
        text(R.id.categoriesText).setTypeface(Typeface.createFromFile(path));
        text(R.id.categoriesText).setTextSize(size);
    }

    @Override
    public void showProgress() {
        // Progress and the loader are the same bar here, so showProgress and showLoader have the
        // same effect.
        showLoader();
    }

    @Override
    public void showLoader() {
        show(R.id.searchProgress, true);
    }

    @Override
    public void hideProgressBar() {
        // Hides the same search progress bar as hideLoader.
        hideLoader();
    }

    @Override
    public void hideLoader() {
        show(R.id.searchProgress, false);
    }

    @Override
    public void setProgress(int progress) {
        ((android.widget.ProgressBar) findViewById(R.id.searchProgress)).setProgress(progress);
    }

    @Override
    public void showRetry() {
        // Nothing in this class hides the retry button again once it is shown.
        show(R.id.retryButton, true);
    }

    @Override
    public boolean isViewVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void showPanel() {
        setVisibility(VISIBLE);
    }
}
