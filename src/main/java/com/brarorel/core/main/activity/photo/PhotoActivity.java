/*
 * Runs the photo screen. On creation it picks a gallery or timeline main view from the launch
 * extras and wires that view, a popup, a share view and a categories view to presenters. One
 * PhotoPresenter becomes the shared hub and the controller, and the lifecycle callbacks (start,
 * resume, pause, stop, destroy) forward to it, so it has to be set in onCreateContent before they
 * run. Taps from the main view and from the activity itself go through one GestureDetector. The
 * share and save menu items may first ask for the storage permission; the waiting item is kept in
 * permissionCallback, kept across recreation, and run once the grant arrives.
 */
package com.brarorel.core.main.activity.photo;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.common.base.R;
import app.common.base.core.ContextProvider;
import app.common.base.core.helper.AppConfig;
import app.common.base.core.ui.ScreenCallbacks;

import com.brarorel.core.main.activity.BaseActivity;
import com.brarorel.core.main.activity.PresenterFactory;
import com.brarorel.core.main.activity.photo.action.ActionsHandler;
import com.brarorel.core.main.activity.photo.factory.CategoriesFactory;
import com.brarorel.core.main.activity.photo.factory.MainPresenterFactory;
import com.brarorel.core.main.activity.photo.listener.PhotoActionsListener;
import com.brarorel.core.main.activity.photo.presenter.ItemMenuPresenter;
import com.brarorel.core.main.activity.photo.presenter.PhotoPresenter;
import com.brarorel.core.main.activity.photo.presenter.ToolbarPresenter;
import com.brarorel.core.main.activity.photo.presenter.api.ICategoriesPresenter;
import com.brarorel.core.main.activity.photo.presenter.api.IPhotoPresenter;
import com.brarorel.core.main.activity.photo.presenter.api.ISharePresenter;
import com.brarorel.core.main.activity.photo.view.CategoriesView;
import com.brarorel.core.main.activity.photo.view.PhotoFromGalleryMainView;
import com.brarorel.core.main.activity.photo.view.PhotoFromTimelineMainView;
import com.brarorel.core.main.activity.photo.view.PhotoMainView;
import com.brarorel.core.main.activity.photo.view.PopupView;
import com.brarorel.core.main.activity.photo.view.ShareView;
import com.brarorel.core.main.activity.photo.view.api.PhotoController;

public class PhotoActivity extends BaseActivity implements PhotoScreen, ScreenCallbacks, PhotoActionsListener {
    /**
     * Read from the launch extra photo_from_chat; when true the share presenter is told to block
     * saving.
     */
    private boolean photoFromChat;
    /**
     * The menu action held while the storage permission request is open; onSaveInstanceState
     * persists it only when it is a PendingMenuAction.
     */
    private PermissionCallback permissionCallback;
    public interface PermissionCallback {
        void onPermissionGranted();
    }
    /**
     * Refers to the same object as photoPresenter once initViews has run; every lifecycle, menu,
     * popup and bright call goes through it.
     */
    public PhotoController controller;

    /**
     * Whichever of the two main views was made visible; the other one stays GONE.
     */
    private PhotoMainView currentView;
    private PopupView popupView;
    private GestureDetector gestureDetector;

    private CategoriesView categoriesView;
    private ShareView shareView;
    public IPhotoPresenter photoPresenter;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The action bar is set up before the content view; getActionBar is used without a null
        // check, so the theme has to provide an action bar.
        setupActionBar();
        setContentView(R.layout.photo_layout);

        // initViews ends with controller.load(), so loading starts before any pending menu action
        // is restored below.
        initViews();
        // A menu action that still waits for the permission outlives a recreation of the screen.
        if (savedInstanceState != null && savedInstanceState.containsKey("pending_menu_item")) {
            permissionCallback = new PendingMenuAction(this, savedInstanceState.getInt("pending_menu_item"));
        }
    }

    private void initViews() {
        Intent intent = getIntent();

        PhotoFromGalleryMainView galleryMainView = findViewById(R.id.mainViewFromGallery);
        PhotoFromTimelineMainView timelineMainView = findViewById(R.id.mainViewFromTimeline);

        // Both views are hidden first, so after the choice below only currentView is visible.
        galleryMainView.setVisibility(View.GONE);
        timelineMainView.setVisibility(View.GONE);

        // The gallery view is shown unless only a timeline photo uri was passed
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String uri = bundle.getString("selected_photo_uri");
                photoFromChat = bundle.getBoolean("photo_from_chat", false);
                // If selected_photo_uri is present, it is parsed into a Uri for the gallery view,
                // even when a timeline uri is also present. Otherwise the timeline view gets the
                // raw timeline_photo_uri string. When the extras hold neither key, the timeline
                // view is still chosen and its photoUri is null.
                if (uri == null) {
                    uri = bundle.getString("timeline_photo_uri");
                    timelineMainView.photoUri = uri;
                    currentView = timelineMainView;
                } else {
                    galleryMainView.photoUri = Uri.parse(uri);
                    currentView = galleryMainView;
                }
            } else {
                currentView = galleryMainView;
            }
        } else {
            currentView = galleryMainView;
        }

        currentView.setVisibility(View.VISIBLE);

        // The toolbar presenter drives the visible main view. Its ActionsHandler, bound to this
        // activity, serves as both its action handler and its model, and the view reports touches
        // to this activity.
        ToolbarPresenter photoMainPresenter = new ToolbarPresenter();
        photoMainPresenter.attachView(currentView);
        ActionsHandler photoMainActionsListener = new ActionsHandler();
        photoMainActionsListener.setActivity(this);
        photoMainPresenter.setActionsHandler(photoMainActionsListener);
        photoMainPresenter.model = photoMainActionsListener;
        currentView.touchListener = this;
        currentView.presenter = photoMainPresenter;

        // One PhotoPresenter instance is shared by the item menu, categories, toolbar and share
        // presenters, and it gets a back-reference to each of them below.
        PhotoPresenter photoPresenter = new PhotoPresenter();
        popupView = findViewById(R.id.popupView);
        ItemMenuPresenter itemMenuPresenter = new ItemMenuPresenter();
        itemMenuPresenter.setPhotoPresenter(photoPresenter);
        popupView.presenter = itemMenuPresenter;
        itemMenuPresenter.attachView(popupView);

        shareView = new ShareView();
        shareView.host = this;
        PresenterFactory mainPresenterFactory = createMainFactory();
        // The factory builds the share presenter and attaches it to shareView; getPresenter is
        // only read after create has run.
        mainPresenterFactory.create(shareView, this);
        ISharePresenter sharePresenter = (ISharePresenter) mainPresenterFactory.getPresenter();
        sharePresenter.setSaveBlocked(photoFromChat);

        // The categories presenter is built the same way; it depends on the photo presenter
        // created above.
        categoriesView = findViewById(R.id.categoriesView);
        PresenterFactory categoriesFactory = createCategoriesFactory();
        categoriesFactory.create(categoriesView, this);
        ICategoriesPresenter categoriesPresenter = (ICategoriesPresenter) categoriesFactory.getPresenter();
        categoriesPresenter.setPhotoPresenter(photoPresenter);
        photoMainPresenter.setPhotoPresenter(photoPresenter);
        this.photoPresenter = photoPresenter;
        sharePresenter.setPhotoPresenter(this.photoPresenter);
        photoPresenter.categoriesPresenter = categoriesPresenter;
        photoPresenter.itemMenuPresenter = itemMenuPresenter;
        photoPresenter.photoMainPresenter = photoMainPresenter;
        photoPresenter.sharePresenter = sharePresenter;

        // From here on, controller and photoPresenter are the same object.
        controller = photoPresenter;
        // TapGestureListener sends completed single taps back to onSingleTap.
        gestureDetector = new GestureDetector(ContextProvider.getContext(), new TapGestureListener(this));

        this.photoPresenter.setActivity(this);
        // load runs last, after every presenter is cross-linked and the activity is set on the
        // photo presenter.
        controller.load();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onSingleTap() {
        photoPresenter.handleSingleTap();
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        AppConfig.AppType appType = AppConfig.getAppType();
        // The eFood app type titles the screen with the serving string; every other app type uses
        // the photo string.
        String title = getString(appType == AppConfig.AppType.eFood ? R.string.serving : R.string.photo);
        actionBar.setTitle(title);
    }

    /**
     * A protected hook that subclasses may override to supply a different factory; initViews calls
     * it once.
     */
    protected PresenterFactory createCategoriesFactory() {
        return new CategoriesFactory();
    }

    protected PresenterFactory createMainFactory() {
        return new MainPresenterFactory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the item id of a deferred menu action is saved, under pending_menu_item;
        // onCreateContent rebuilds the PendingMenuAction from it.
        if (permissionCallback instanceof PendingMenuAction) {
            outState.putInt("pending_menu_item", ((PendingMenuAction) permissionCallback).itemId);
        }
        Log.i(PhotoActivity.class.toString(), "onSaveInstanceState");
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        controller.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.destroy();
        // The detector is dropped after the controller is destroyed.
        gestureDetector = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.photo_menu, menu);
        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware Menu key opens the options menu and consumes the event; other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openOptionsMenu();
            return true;
        }
        return (super.onKeyUp(keyCode, event));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Sharing and saving need the storage permission on API 23+
        boolean needPermission = item.getItemId() == R.id.share_to_others || item.getItemId() == R.id.save_to_gallery;

        if (needPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            needPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

            if (needPermission) {
                // Request code 100 is matched in onRequestPermissionsResult. The result comes back
                // later through that callback, so the callback set on the next line is in place by
                // then.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                permissionCallback = new PendingMenuAction(this, item.getItemId());
            } else {
                controller.onMenuItemSelected(item.getItemId());
            }
        } else {
            controller.onMenuItemSelected(item.getItemId());
        }

        // The superclass result is returned whether the item was handled at once or deferred.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            // Only the first result is checked, since exactly one permission is requested. On
            // denial a long toast is shown and the deferred action stays stored.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCallback.onPermissionGranted();
            } else {
                Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onViewTouched(MotionEvent event) {
        // Touches forwarded from the main view share the detector with the activity's own touch
        // events.
        gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * The clicked view's tag tells the controller which popup button was pressed.
     */
    public void onPopupButtonPressed(View view) {
        controller.onPopupButtonPressed(view.getTag());
    }

    /**
     * The view argument is not used; the click only forwards to the controller.
     */
    public void btnOnBrightClick(View view) {
        controller.onBrightClick();
    }
}
