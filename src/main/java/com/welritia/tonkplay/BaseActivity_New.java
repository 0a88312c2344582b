package com.welritia.tonkplay;

import android.app.Activity;
import android.os.Bundle;

import utils.PreferenceManager;

/**
 * The base of every screen. It hands the app context to the static PreferenceManager before a
 * screen's own onCreate code reads or writes a setting.
 */
public class BaseActivity_New extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.init(getApplicationContext());
    }
}
