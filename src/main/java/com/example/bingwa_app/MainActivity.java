package com.example.bingwa_app;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import unnamed.Bridge;
import unnamed.EventStream;
import unnamed.UssdController;

/**
 * The launcher: sets up UssdController (context, current activity, the channel's Bridge and the
 * event stream) for the UI's method channel. It has no screen of its own.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UssdController.ctx = getApplicationContext();
        UssdController.activityRef = new WeakReference<Activity>(this);
        // Kept across a recreated activity, so a listener the channel side set stays in place.
        if (UssdController.eventStream == null) {
            UssdController.eventStream = new EventStream();
        }
        if (UssdController.bridge == null) {
            UssdController.bridge = new Bridge();
        }
    }
}
