package com.dravovel.app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the app's activities; each keeps its own cache of the views it looks up.
 */
public abstract class BaseActivity extends FragmentActivity {

  public abstract View _$_findCachedViewById(int id);

  public abstract void _$_clearFindViewByIdCache();
}
