/*
 * Subclasses supply their content through onCreateContent, which runs right after the framework's
 * onCreate; the progress dialog is built lazily and then kept.
 */
package com.brarorel.core.main.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import app.common.base.R;

/**
 * An activity that builds its content in onCreateContent and can show a progress dialog.
 */
public abstract class BaseActivity extends Activity {
    /**
     * Null until the first showProgressDialog; after that the same dialog is reused for each show.
     */
    private ProgressDialog progressDialog;

    public abstract void onCreateContent(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateContent(savedInstanceState);
    }

    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        // Hiding before any show does nothing, because no dialog has been built yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
