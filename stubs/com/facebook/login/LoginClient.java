// Stand-in for com.facebook.login.LoginClient (Facebook SDK): only its Request type, which the device-login dialog
// hands on. No login runs through it here.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
