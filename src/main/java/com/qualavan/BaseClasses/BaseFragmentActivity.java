package com.qualavan.BaseClasses;

import android.support.v4.app.Fragment;

import com.qualavan.Utils.NetworkChecker;

public abstract class BaseFragmentActivity extends Fragment {
    /**
     * Despite the name this is a Fragment, so the checker gets this.getActivity().
     */
    public boolean isNetworkAvailable()
    {
        return new NetworkChecker(this.getActivity()).checkConnection();
    }
}
