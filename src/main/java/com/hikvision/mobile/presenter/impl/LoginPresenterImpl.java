/*
 * Logs a user in through DXOpenSDK, either automatically with stored details or manually from what
 * was typed. setChecked decides whether onClose runs and whether it runs as an auto login. onClose
 * reads a device MAC address that is stored once in preferences, checks the user name and
 * password, and then sends the login request. A successful manual login saves the user name, the
 * hashed password and a logged-in flag. A later setChecked reads that flag to allow auto login.
 */
package com.hikvision.mobile.presenter.impl;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_LoginRspModel;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.presenter.ToggleCallback;
import com.hikvision.mobile.util.PrefsUtil;
import com.hikvision.mobile.util.WifiHelper;
import com.hikvision.mobile.view.PlayerView;
import com.hikvision.mobile.view.impl.LoginFragmentImpl;
import com.videogo.util.MD5Util;

public class LoginPresenterImpl implements ToggleCallback {


    /**
     * Set only by setChecked and reset to false inside onClose, so it applies to one onClose call.
     */
    private boolean autoLogin = false;
    private PlayerView view;
    private String lastUserName = null;

    public LoginPresenterImpl(PlayerView view) {
        this.view = view;
    }

    @Override
    public void onOpen() {
        view.play();
    }

    /**
     * check if not login, if not, do not auto login
     */
    @Override
    public void setChecked(boolean opened) {

        // Preference defaults to true, so auto login is possible only after a manual login has
        // stored false.
        boolean notLogin  = (Boolean) PrefsUtil.getPreference("NOT_LOGIN", true);
        autoLogin = false;

        // Auto login needs a previous login, opened false and view.isPlaying(); it is sent only
        // when not in full screen. opened true always runs a manual login, and any other case does
        // nothing.
        if(!notLogin && !opened && view.isPlaying()) {
            autoLogin = true;
            if (!view.isFullScreen()) {
                onClose();
            }
        }else if (opened) {
            onClose();
        }
    }

    /**
     * The array needs at least two entries, user name then password; each must be non-null and
     * non-empty.
     */
    public boolean isInputValid(String[] loginInfo){
        if (loginInfo[0] == null || loginInfo[0].length() <= 0) {
            return false;
        }
        if (loginInfo[1] == null || loginInfo[1].length() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 点击登录后的操作
     */
    @Override
    public void onClose() {

        //进行登录相关操作
        int authType;
        // 登录类型固定为0
        switch (0) {
            // The switch is on the constant 0, so authType is always 0.
            case 0:
                authType = 0;
                break;
            case 1:
                authType = 1;
                break;
            case 2:
                authType = 2;
                break;
            default:
                authType = 0;
                break;
        }
        String lastPwd  = (String) PrefsUtil.getPreference("Password", "");
        // Default is an empty string, so equals() is safe without a null check.
        String oldFlag = (String) PrefsUtil.getPreference("Mac","");

        // The MAC address is read from WiFi only while no value is stored, and is then saved so
        // later logins reuse it.
        if (oldFlag.equals("")) {
            WifiHelper wifiHelper =  new WifiHelper(((LoginFragmentImpl)view).getActivity());
            oldFlag = wifiHelper.getMacAddress();
            PrefsUtil.putPreference("FirstInstall", "false");
            PrefsUtil.putPreference("Mac", oldFlag);
        }

        // getStreams receives autoLogin, so the view can return stored or typed details.
        String[] loginInfo = view.getStreams(autoLogin);
        boolean validate = isInputValid(loginInfo);

        if (validate) {
            // The user name must be 1 to 16 ASCII letters or digits; "user_1" fails because of the
            // underscore, and the view is given the format string resource.
            if(!loginInfo[0].matches("^[a-zA-Z0-9]+$") || loginInfo[0].length() > 16){
                view.seekTo(R.string.right_id_format);
                return;
            }

            // 自动登陆
            if (autoLogin) {
                // Each request opens with enterFullScreen, and every callback calls
                // exitFullScreen.
                view.enterFullScreen();
                // set to initial state
                autoLogin = false;
                // 进行登陆操作
                DXOpenSDK.getInstance().login(authType, loginInfo[0].trim(), loginInfo[1].trim(), oldFlag, new DxCallBackAdapter() {
                    @Override
                    public void handleSuccess(int requestCode, Object object) {
                        view.exitFullScreen();
                        UserInfo.getInstance().setAccountInfo(((DX_LoginRspModel) object).userInfo);
                        UserInfo.getInstance().setLoginInfo(((DX_LoginRspModel) object).loginInfo);
                        // The auto-login path saves nothing to preferences; only the manual path
                        // does.
                        view.pause();

                    }

                    @Override
                    public void onFailed() {
                        view.exitFullScreen();
                    }

                    @Override
                    public void handleError(int requestCode, String errorMsg) {
                        view.exitFullScreen();
                        view.setSource(errorMsg);
                    }
                });
            } else {
                //手动进行登陆操作
                final String newPwd ;
                // A typed password equal to the stored one is sent unchanged, because the stored
                // value is already the MD5 hash; otherwise the trimmed input is hashed.
                if(loginInfo[1].equals(lastPwd)){
                    newPwd = loginInfo[1];
                }else{
                    newPwd = MD5Util.getMD5String(loginInfo[1].trim());
                }
                view.enterFullScreen();
                DXOpenSDK.getInstance().login(authType, loginInfo[0].trim(),newPwd, oldFlag, new DxCallBackAdapter() {
                    @Override
                    public void handleSuccess(int requestCode, Object object) {
                        view.exitFullScreen();
                        UserInfo.getInstance().setAccountInfo(((DX_LoginRspModel) object).userInfo);
                        UserInfo.getInstance().setLoginInfo(((DX_LoginRspModel) object).loginInfo);
                        view.pause();
                        // Saves the untrimmed user name and the hashed password; NOT_LOGIN false
                        // enables auto login next time.
                        PrefsUtil.putPreference("UserName", loginInfo[0]);
                        PrefsUtil.putPreference("Password", newPwd);
                        PrefsUtil.putPreference("NOT_LOGIN", false);
                        lastUserName = loginInfo[0];
                    }

                    @Override
                    public void onFailed() {
                        view.exitFullScreen();
                    }

                    @Override
                    public void handleError(int requestCode, String errorMsg) {
                        view.exitFullScreen();
                        view.setSource(errorMsg);
                    }
                });
            }
        } else {
            //输入信息不合法
            int fBlank = 0;
            // Names each empty field and joins both with the Chinese "and", so both empty gives
            // one message covering the user name and the password.
            StringBuilder builder = new StringBuilder();
            if(loginInfo[0]==null || loginInfo[0].isEmpty()){
                builder.append("手机号/用户名");
                fBlank = 1;
            }
            if(loginInfo[1]==null || loginInfo[1].isEmpty()){
                if(fBlank != 0){
                    builder.append("和");
                }
                builder.append("密码");
            }
            builder.append("不能为空");
            view.setSource(builder.toString());
        }
    }
}
