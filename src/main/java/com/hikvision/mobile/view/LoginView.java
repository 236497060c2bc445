package com.hikvision.mobile.view;

/**
 * Contract for a login form that validates input and keeps the account.
 */
public interface LoginView {

    boolean validateInput(String message);

    void showLoginForm();

    void onLoginSuccess();

    void onLogout();

    void saveAccount(String account);

    void clearForm();

    String getAccount();
}
