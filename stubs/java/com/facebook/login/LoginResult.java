// Stand-in for the Facebook SDK's LoginResult: a login that went through.
package com.facebook.login;

public class LoginResult {
}
