/*
 * Gives subclasses a context field that is set in onCreate and stays null until the subclass's
 * call to super.onCreate has run.
 */
package com.hikvision.mobile.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The activity most screens extend; context is the screen itself, for the calls that need one.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
