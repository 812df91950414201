/*
 * Runs once at process start: it turns on multidex support, then enables Branch logging and
 * creates the shared Branch instance before any activity starts.
 */
package com.qualavan.BaseClasses;

import android.app.Application;
import android.support.multidex.MultiDex;

import io.branch.referral.Branch;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Required initialization logic here!
        MultiDex.install(this);

        Branch.enableLogging();

        // Branch object initialization
        Branch.getAutoInstance(this);
    }
}
