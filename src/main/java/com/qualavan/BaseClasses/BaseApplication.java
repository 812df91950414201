package com.qualavan.BaseClasses;

import android.app.Application;

import io.branch.referral.Branch;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        // Runs once per process before any activity starts, keeping this call order.
        super.onCreate();
        // Required initialization logic here!
        android.support.d.a_2.a(this);

        Branch.n();

        // Branch object initialization
        Branch.b(this);
    }
}
