package com.Selrilia.NoRoot.c;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.u;
import android.view.View;

import com.Selrilia.NoRoot.e.ActivityCallbacks;

public abstract class BaseFragment extends u {
    public ActivityCallbacks mainActivity;
    protected View rootView;
    protected Handler handler;

    @Override
    public void a(Activity activity) {
        super.a(activity);
        this.mainActivity = (ActivityCallbacks) h();
        this.handler = new Handler();
    }
}
