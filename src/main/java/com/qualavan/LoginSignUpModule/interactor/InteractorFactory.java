/*
 * Dagger factory held in a single enum constant. provide() returns that constant, and each get()
 * builds a new LoginSignUpInteractor, so callers never share one.
 */
package com.qualavan.LoginSignUpModule.interactor;

import dagger.internal.Factory;

//Factory which you can obtain LoginSignUpInteractor instances.
public enum InteractorFactory implements Factory<LoginSignUpInteractor> {
    INSTANCE;

    public LoginSignUpInteractor createInteractor() {
        return new LoginSignUpInteractor();
    }

    public static Factory<LoginSignUpInteractor> provide() {
        return INSTANCE;
    }

    @Override
    public LoginSignUpInteractor get() {
        return createInteractor();
    }
}
