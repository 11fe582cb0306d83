package com.belvofen.webtv.client.api.entities.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped answer of the auth-methods request: the sign-in and the sign-up methods the server
 * offers this device. Names the app does not know read as null and are left out.
 */
public class AuthMethods {
    private List<SignInMethod> authMethods;
    private List<SignUpMethod> signUpMethods;

    public List<AuthMethod> getAuthMethods() {
        return known(authMethods);
    }

    public List<SignUpMethod> getSignUpMethods() {
        return known(signUpMethods);
    }

    /**
     * True when a sign-in or sign-up method has this name.
     */
    public boolean hasAuthMethod(String name) {
        for (AuthMethod method : getAuthMethods()) {
            if (method.name().equals(name)) return true;
        }
        for (AuthMethod method : getSignUpMethods()) {
            if (method.name().equals(name)) return true;
        }
        return false;
    }

    private static <T> List<T> known(List<? extends T> methods) {
        List<T> list = new ArrayList<>();
        if (methods == null) return list;
        for (T method : methods) {
            if (method != null) list.add(method);
        }
        return list;
    }
}
