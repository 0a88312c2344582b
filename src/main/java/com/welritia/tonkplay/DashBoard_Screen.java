package com.welritia.tonkplay;

import android.os.Bundle;

import com.eveo.rummy.lin.R;

/** The screen that the splash hands on to. */
public class DashBoard_Screen extends BaseActivity_New {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
    }
}
