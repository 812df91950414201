/*
 * Empty module; the builder only null-checks it, and it holds no state.
 */
package com.qualavan.di.module;

public class AppModule {
    public AppModule(){
    }

}
