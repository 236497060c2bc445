package stubserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Failure;
import stubserver.StubServer.Request;
import stubserver.StubServer.Session;
import stubserver.StubServer.User;

/**
 * The stub server's system and account calls (/mobile/system, /mobile/user): app key, advert,
 * versions, pages, keepLife, feedback; register, login, logout, passwords, phone and profile.
 */
class AccountCalls {

    /** How long an SMS code holds, in milliseconds. */
    private static final long CODE_LIFE = 10 * 60 * 1000L;
    private static final List<String> ALL_PRIVILEGES = Arrays.asList("DEVICE_MANAGE_DEFENCE",
            "DEVICE_MANAGE_START_STOP", "DEVICE_MANAGE_RENAME", "DEVICE_MANAGE_ENCRYPT", "DEVICE_MANAGE_GET_PICURL",
            "DEVICE_MANAGE_RECORDING", "DEVICE_MANAGE_SCREENSHOT", "DEVICE_MANAGE_ADD_DEL",
            "DEVICE_MANAGE_DISTRIBUTE");

    private final StubServer server;
    /** Codes sent, by purpose and phone, with the time they end. */
    private final Map<String, Long> codeEnds = new ConcurrentHashMap<String, Long>();
    private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private final Set<String> verifiedForRegister = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    AccountCalls(final StubServer server) {
        this.server = server;
        for (JsonObject account : server.records.get("users")) {
            addUser(account);
        }
        systemCalls();
        accountCalls();
        profileCalls();
    }

    private void systemCalls() {
        server.call("/mobile/system/getAppKey.action", request -> {
            JsonObject key = new JsonObject();
            key.addProperty("appKey", server.seed.get("appKey").getAsString());
            return key;
        });
        server.call("/mobile/system/advertPage.action", request -> {
            List<JsonObject> adverts = server.records("adverts");
            if (adverts.isEmpty()) {
                throw new Failure(StubServer.REFUSED, "暂无广告");
            }
            JsonObject advert = new JsonObject();
            advert.add("advertMap", adverts.get(adverts.size() - 1));
            return advert;
        });
        server.call("/mobile/system/getVersionInfo.action", request -> {
            String appType = request.need("appType");
            JsonObject newest = null;
            for (JsonObject version : server.records("appVersions")) {
                if (appType.equals(version.get("appType").getAsString()) && (newest == null
                        || version.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                    newest = version;
                }
            }
            if (newest == null) {
                throw new Failure(StubServer.REFUSED, "没有该应用的版本信息");
            }
            JsonObject info = new JsonObject();
            info.add("appInfo", newest);
            return info;
        });
        server.sessionCall("/mobile/system/keepLife.action", request -> {
            request.session.expires = System.currentTimeMillis() + StubServer.SESSION_LIFE;
            return null;
        });
        server.sessionCall("/mobile/system/feedback.action", request -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", request.session.user.userId);
            feedback.addProperty("time", System.currentTimeMillis());
            feedback.addProperty("feedback", request.need("feedback"));
            server.addRecord("feedbacks", feedback);
            return null;
        });
        server.pages.put("/mobile/system/helperPage.action", StubServer.page("帮助",
                "添加设备：在设备列表点击右上角的加号，扫描设备上的二维码或输入序列号。"));
        server.pages.put("/mobile/system/serviceTerms.action", StubServer.page("服务条款",
                "使用本应用即表示您同意遵守本服务条款。"));
        server.pages.put("/mobile/system/shareFriends.action", StubServer.page("邀请好友",
                "扫描下载本应用，一起查看视频。"));
    }

    private void accountCalls() {
        server.call("/mobile/user/getRegisterSms.action", request -> {
            String phoneNo = phone(request);
            if (server.findUser(phoneNo) != null) {
                throw new Failure(StubServer.REFUSED, "该手机号已注册");
            }
            sendCode("register", phoneNo);
            return null;
        });
        server.call("/mobile/user/checkRegisterSms.action", request -> {
            String phoneNo = phone(request);
            checkCode("register", phoneNo, request.need("validateCode"));
            verifiedForRegister.add(phoneNo);
            return null;
        });
        server.call("/mobile/user/register.action", request -> {
            String phoneNo = phone(request);
            String password = request.need("password");
            synchronized (server.users) {
                if (server.findUser(phoneNo) != null) {
                    throw new Failure(StubServer.REFUSED, "该手机号已注册");
                }
                if (!verifiedForRegister.remove(phoneNo)) {
                    throw new Failure(StubServer.REFUSED, "请先验证手机号");
                }
                User user = new User();
                user.userId = server.users.size() + 1;
                user.phoneNo = phoneNo;
                user.userName = phoneNo;
                user.nickName = phoneNo;
                user.opPrivilege = ALL_PRIVILEGES;
                user.pwdStatus = 1;
                user.pushMsg = 1;
                user.pushRing = 1;
                user.password = password;
                server.users.add(user);
            }
            return null;
        });
        server.call("/mobile/user/login.action", request -> {
            User user = server.findUser(request.need("username"));
            if (user == null || !user.password.equalsIgnoreCase(request.need("password"))) {
                throw new Failure(StubServer.REFUSED, "用户名或密码错误");
            }
            Session session = new Session(user);
            session.expires = System.currentTimeMillis() + StubServer.SESSION_LIFE;
            server.sessions.put(session.sessionId, session);
            JsonObject loginInfo = new JsonObject();
            loginInfo.addProperty("sessionId", session.sessionId);
            loginInfo.addProperty("accessToken", session.accessToken);
            loginInfo.addProperty("lifeTime", String.valueOf(StubServer.SESSION_LIFE / 1000));
            JsonObject answer = new JsonObject();
            answer.add("loginInfo", loginInfo);
            answer.add("userInfo", server.gson.toJsonTree(user));
            return answer;
        });
        server.sessionCall("/mobile/user/logout.action", request -> {
            server.sessions.remove(request.session.sessionId);
            return null;
        });
        server.call("/mobile/user/getResetPassCode.action", request -> {
            String phoneNo = phone(request);
            registered(phoneNo);
            sendCode("reset", phoneNo);
            return null;
        });
        server.call("/mobile/user/checkValidateCode.action", request -> {
            String phoneNo = phone(request);
            registered(phoneNo);
            checkCode("reset", phoneNo, request.need("validateCode"));
            return null;
        });
        server.call("/mobile/user/resetPassword.action", request -> {
            String phoneNo = phone(request);
            User user = registered(phoneNo);
            checkCode("reset", phoneNo, request.need("validateCode"));
            user.password = request.need("password");
            user.pwdStatus = 1;
            codes.remove("reset:" + phoneNo);
            return null;
        });
        server.sessionCall("/mobile/user/checkPassword.action", request -> {
            if (!request.session.user.password.equalsIgnoreCase(request.need("password"))) {
                throw new Failure(StubServer.REFUSED, "密码错误");
            }
            // The password proves the owner as the old phone's code does (ModifyPhoneNewActivity).
            request.session.mayChangePhone = true;
            return null;
        });
        server.sessionCall("/mobile/user/modPassword.action", request -> {
            request.session.user.password = request.need("password");
            request.session.user.pwdStatus = 1;
            return null;
        });
    }

    private void profileCalls() {
        server.sessionCall("/mobile/user/getModPhoneCode.action", request -> {
            sendCode("modPhone", request.session.user.phoneNo);
            return null;
        });
        server.sessionCall("/mobile/user/checkModPhoneCode.action", request -> {
            checkCode("modPhone", request.session.user.phoneNo, request.need("validateCode"));
            codes.remove("modPhone:" + request.session.user.phoneNo);
            request.session.mayChangePhone = true;
            return null;
        });
        server.sessionCall("/mobile/user/modPhone.action", request -> {
            String phoneNo = phone(request);
            synchronized (server.users) {
                if (!request.session.mayChangePhone) {
                    throw new Failure(StubServer.REFUSED, "请先验证原手机号");
                }
                if (server.findUser(phoneNo) != null) {
                    throw new Failure(StubServer.REFUSED, "该手机号已被使用");
                }
                request.session.user.phoneNo = phoneNo;
                request.session.mayChangePhone = false;
            }
            return null;
        });
        server.sessionCall("/mobile/user/getUserInfo.action", request -> {
            JsonObject answer = new JsonObject();
            answer.add("userInfo", server.gson.toJsonTree(request.session.user));
            return answer;
        });
        server.sessionCall("/mobile/user/modUserInfo.action", request -> {
            User user = request.session.user;
            if (request.get("nickName") != null) {
                user.nickName = request.get("nickName");
            }
            if (request.get("pushMsg") != null) {
                user.pushMsg = flag(request, "pushMsg");
            }
            if (request.get("pushRing") != null) {
                user.pushRing = flag(request, "pushRing");
            }
            return null;
        });
        server.sessionCall("/mobile/user/uploadUserIcon.action", request -> {
            List<byte[]> icon = request.files.get("userIcon");
            if (icon == null || icon.get(0).length == 0) {
                throw new Failure(StubServer.BAD_PARAMS, "没有头像文件");
            }
            request.session.user.userIcon = server.keepFile(icon.get(0), ".jpg");
            JsonObject answer = new JsonObject();
            answer.addProperty("userIcon", request.session.user.userIcon);
            return answer;
        });
    }

    /**
     * An account an operator made (seed.json or /admin/add?kind=users): phoneNo, password (MD5), pwdStatus,
     * and its rights (opPrivilege), else every right.
     */
    void addUser(JsonObject account) {
        User user = server.gson.fromJson(account, User.class);
        user.password = account.get("password").getAsString();
        synchronized (server.users) {
            user.userId = server.users.size() + 1;
            user.userName = user.userName == null ? user.phoneNo : user.userName;
            user.nickName = user.nickName == null ? user.phoneNo : user.nickName;
            user.opPrivilege = user.opPrivilege == null ? ALL_PRIVILEGES : user.opPrivilege;
            user.pushMsg = 1;
            user.pushRing = 1;
            server.users.add(user);
        }
    }

    /** A mobile number: eleven digits, starting with 1. */
    private static String phone(Request request) throws Failure {
        String phoneNo = request.need("phoneNo");
        if (!phoneNo.matches("1\\d{10}")) {
            throw new Failure(StubServer.BAD_PARAMS, "手机号格式不正确");
        }
        return phoneNo;
    }

    private static int flag(Request request, String key) throws Failure {
        String value = request.get(key);
        if (!"0".equals(value) && !"1".equals(value)) {
            throw new Failure(StubServer.BAD_PARAMS, key + "只能是0或1");
        }
        return Integer.parseInt(value);
    }

    private User registered(String phoneNo) throws Failure {
        User user = server.findUser(phoneNo);
        if (user == null) {
            throw new Failure(StubServer.REFUSED, "该手机号未注册");
        }
        return user;
    }

    private void sendCode(String purpose, String phoneNo) {
        codes.put(purpose + ":" + phoneNo, server.sendCode(phoneNo));
        codeEnds.put(purpose + ":" + phoneNo, System.currentTimeMillis() + CODE_LIFE);
    }

    private void checkCode(String purpose, String phoneNo, String code) throws Failure {
        String key = purpose + ":" + phoneNo;
        Long end = codeEnds.get(key);
        if (!code.equals(codes.get(key)) || end < System.currentTimeMillis()) {
            throw new Failure(StubServer.REFUSED, "验证码错误或已过期");
        }
    }
}
