/*
 * Gives every subclass activity a network check that builds a fresh NetworkChecker on that
 * activity for each call.
 */
package com.qualavan.BaseClasses;

import android.support.v7.app.AppCompatActivity;

import com.qualavan.Utils.NetworkChecker;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    public boolean isNetworkAvailable()
    {
        return new NetworkChecker(this).checkConnection();
    }

}
