package com.fenvavan.wlxteacher.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the older fragments: onCreateView returns the view that createView builds.
 */
public abstract class WLXBaseFragment extends Fragment {

    protected Context mContext;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public void startActivity(Class<?> pClass) {
        startActivity(pClass, false, null);
    }

    /**
     * bundle may be null, in which case no extras are added. With finish true the host activity
     * closes after the new one is started.
     */
    public void startActivity(Class<?> pClass, boolean finish, Bundle bundle) {
        Intent intent = new Intent(getContext(), pClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finish) {
            getActivity().finish();
        }
    }
}
