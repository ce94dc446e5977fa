package com.brarorel.core.main.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import app.common.base.R;

/**
 * An activity that builds its content in onCreateContent and can show a progress dialog.
 */
public abstract class BaseActivity extends Activity {
    private ProgressDialog progressDialog;

    public abstract void onCreateContent(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateContent(savedInstanceState);
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
