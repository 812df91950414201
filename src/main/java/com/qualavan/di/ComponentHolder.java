/*
 * Builds one ActivityInjector at class initialization; getComponent returns that same instance
 * every time, so activities share its injectors.
 */
package com.qualavan.di;

import com.qualavan.di.component.ActivityInjector;
import com.qualavan.di.component.DaggerActivityInjector;
import com.qualavan.di.module.AppModule;

public class ComponentHolder {
    private  static ActivityInjector component = DaggerActivityInjector.builder().setAppModule(new AppModule()).build();

    public static ActivityInjector getComponent() {
        return component;
    }
}
