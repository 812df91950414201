package com.qualavan.BaseClasses;

import android.support.v4.app.Fragment;

import com.qualavan.Utils.NetworkChecker;

public abstract class BaseFragmentActivity extends Fragment {
    /**
     * Despite the name this is a Fragment, so the checker gets this.getActivity().
     */
    public boolean isNetworkAvailable()
    {
        NetworkChecker networkChecker = new NetworkChecker(this.getActivity());
        boolean isAvailable = networkChecker.checkConnection();
        return  isAvailable;
    }
}
