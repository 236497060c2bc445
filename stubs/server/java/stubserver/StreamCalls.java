package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Failure;
import stubserver.StubServer.Request;
import stubserver.StubServer.Session;

/**
 * The video cloud's side of a live view (on the open-API host): the video SDK's player asks it for
 * a camera's live stream with the access token of the signed-in user. A camera whose video is
 * encrypted (encryptOn) gives its stream only for the device's verify code; the answer's status
 * is then the player's error code (400035 no code, 400036 a wrong one; 400003 no such camera, or
 * one that is disabled or whose trial has ended, as the app counts them).
 */
class StreamCalls {

    StreamCalls(final StubServer server, final CameraCalls cameras) {
        server.call("/api/video/realplay", request -> {
            request.session = session(server, request.need("accessToken"));
            JsonObject camera = cameras.find(request.need("deviceSerial"));
            if (camera == null || cameras.visible(request).stream().noneMatch(seen -> seen.get("cameraId").equals(camera.get("cameraId")))
                    || !request.need("channelNo").equals(camera.get("chanNum").getAsString())) {
                throw new Failure(400003, "设备不存在");
            }
            String end = camera.get("expireTime").getAsString();
            if (camera.get("status").getAsInt() != 1
                    || !end.isEmpty() && end.compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())) < 0) {
                throw new Failure(400003, "设备不可用");
            }
            if (camera.get("isEncrypt").getAsInt() == 1) {
                String code = request.get("verifyCode");
                if (code == null) {
                    throw new Failure(400035, "设备已加密，请输入设备验证码");
                }
                if (!code.equalsIgnoreCase(camera.get("validateCode").getAsString())) {
                    throw new Failure(400036, "设备验证码输入错误");
                }
            }
            return null;
        });
    }

    private static Session session(StubServer server, String accessToken) throws Failure {
        for (Session session : server.sessions.values()) {
            if (accessToken.equals(session.accessToken) && session.expires >= System.currentTimeMillis()) {
                return session;
            }
        }
        throw new Failure(StubServer.SESSION_TIMEOUT, "登录已过期，请重新登录");
    }
}
