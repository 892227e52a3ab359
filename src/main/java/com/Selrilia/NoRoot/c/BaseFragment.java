/*
 * Common base for fragments that talk to the host: on attach it stores the host as
 * ActivityCallbacks and creates a Handler on the thread running onAttach. A host that does not
 * implement ActivityCallbacks makes the cast throw ClassCastException.
 */
package com.Selrilia.NoRoot.c;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.Selrilia.NoRoot.e.ActivityCallbacks;

public abstract class BaseFragment extends Fragment {
    public ActivityCallbacks mainActivity;
    protected View rootView;
    protected Handler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mainActivity = (ActivityCallbacks) getActivity();
        this.handler = new Handler();
    }
}
