/*
 * Holds the signed-in account and login session in one lazily created instance shared by every
 * screen. Both fields are null until set and are stored by reference, so a later set replaces the
 * object for every reader at once.
 */
package com.hikvision.mobile.bean;

import com.hikvision.dxopensdk.model.DX_AccountInfo;
import com.hikvision.dxopensdk.model.DX_LoginInfo;

/**
 * The signed-in user, kept for the whole process: the account (name, icon, rights, push settings)
 * and the login session that the server returned at sign-in.
 */
public class UserInfo {

    private static UserInfo instance = null;

    /**
     * 账户信息
     */
    private DX_AccountInfo accountInfo;

    /**
     * 登录信息（sessionId、accessToken）
     */
    private DX_LoginInfo loginInfo;

    private UserInfo() {
    }

    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * Null until the login reply has been stored. Screens edit the returned object in place (nick
     * name, phone, push settings), so the change is seen everywhere.
     */
    public DX_AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(DX_AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * Null until the session from sign-in has been stored.
     */
    public DX_LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /**
     * Stored apart from the account; setting one leaves the other as it was.
     */
    public void setLoginInfo(DX_LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }
}
