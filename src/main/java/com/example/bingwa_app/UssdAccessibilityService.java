package com.example.bingwa_app;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Arrays;
import java.util.List;

import unnamed.SettingsStore;
import unnamed.UssdSession;
import unnamed.UssdSession2;

/**
 * The accessibility service that reads and answers USSD dialogs.
 */
public class UssdAccessibilityService extends AccessibilityService {
    /** The connected service, or null. */
    public static UssdAccessibilityService instance;
    /** The running USSD session, or null. */
    public static UssdSession activeRequest;
    /** The running recording, or null. */
    public static UssdSession2 recorder;
    /** True from a run's request until its launcher has started it. */
    public static boolean setupRequested;
    /** The app's debuggable flag. */
    public static boolean debuggable;
    /** Packages of the system USSD dialog. */
    public static final List<String> ussdPackages = Arrays.asList("com.android.phone");

    public static SettingsStore buildSnapshot(AccessibilityNodeInfo root) {
        return new SettingsStore();
    }

    public boolean handleActiveWindow() {
        return false;
    }

    public void clickOrGoBack(SettingsStore snapshot) {
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
