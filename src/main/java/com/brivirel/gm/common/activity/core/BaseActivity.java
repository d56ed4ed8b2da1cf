package com.brivirel.gm.common.activity.core;

import com.brivirel.gm.common.AppLauncher;

/**
 * Base of the app's screens; holds the injected AppLauncher.
 */
public class BaseActivity extends BaseAdActivity {

    AppLauncher appLauncher;
}
