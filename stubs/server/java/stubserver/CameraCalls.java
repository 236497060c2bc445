package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Failure;
import stubserver.StubServer.Request;

/**
 * The stub server's camera calls (/mobile/camera): a camera enters an account through addCamera,
 * with the verify code of the device (devices in seed.json keep their own code and model; any other
 * serial is a camera that takes the code it is given).
 */
class CameraCalls {

    private final StubServer server;
    /** Every camera of every account, in the order they were added; "ownerId" says whose. */
    final List<JsonObject> cameras = new ArrayList<JsonObject>();

    CameraCalls(final StubServer server) {
        this.server = server;
        server.sessionCall("/mobile/camera/addCamera.action", request -> {
            String serial = request.need("deviceSerial");
            String code = request.need("validateCode");
            synchronized (cameras) {
                if (find(serial) != null) {
                    throw new Failure(StubServer.REFUSED, "该设备已被添加");
                }
                JsonObject device = device(serial);
                if (device != null && !code.equalsIgnoreCase(device.get("validateCode").getAsString())) {
                    throw new Failure(StubServer.REFUSED, "设备验证码错误");
                }
                JsonObject camera = new JsonObject();
                camera.addProperty("cameraId", cameras.size() + 1);
                camera.addProperty("cameraName", device != null && device.has("cameraName")
                        ? device.get("cameraName").getAsString() : serial);
                camera.addProperty("ysCameraId", serial + "1");
                camera.addProperty("deviceSerial", serial);
                camera.addProperty("chanNum", 1);
                camera.addProperty("picUrl", server.url() + "/files/cover.png");
                camera.addProperty("groupId", 0);
                camera.addProperty("videoLevel", 1);
                camera.addProperty("isEncrypt", 0);
                camera.addProperty("defence", 0);
                camera.addProperty("isShared", 0);
                camera.addProperty("isTrust", 0);
                camera.addProperty("onlineStatus", 1);
                camera.addProperty("status", 1);
                camera.addProperty("expireTime", "");
                camera.addProperty("model", device != null && device.has("model") ? device.get("model").getAsString() : "CAMERA");
                camera.addProperty("validateCode", code);
                camera.addProperty("ownerId", request.session.user.userId);
                cameras.add(camera);
            }
            return null;
        });
        server.sessionCall("/mobile/camera/getCameraList.action", request -> {
            String name = request.get("cameraName");
            String mode = request.get("mode");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject camera : visible(request)) {
                if ((name == null || camera.get("cameraName").getAsString().contains(name))
                        && (mode == null || !mode.matches("CAMERA|ALARM") || mode.equals(camera.get("model").getAsString()))) {
                    found.add(camera);
                }
            }
            return page(request, found);
        });
        server.sessionCall("/mobile/camera/getCameraListByGroup.action", request -> {
            String groupId = request.get("groupId");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject camera : visible(request)) {
                if (groupId == null || groupId.equals(camera.get("groupId").getAsString())) {
                    found.add(camera);
                }
            }
            return page(request, found);
        });
    }

    /** The cameras the session's user can see, by id. */
    List<JsonObject> visible(Request request) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (cameras) {
            for (JsonObject camera : cameras) {
                if (camera.get("ownerId").getAsInt() == request.session.user.userId) {
                    found.add(camera);
                }
            }
        }
        return found;
    }

    JsonObject find(String serial) {
        synchronized (cameras) {
            for (JsonObject camera : cameras) {
                if (serial.equals(camera.get("deviceSerial").getAsString())) {
                    return camera;
                }
            }
        }
        return null;
    }

    private JsonObject device(String serial) {
        for (JsonObject device : server.records("devices")) {
            if (serial.equals(device.get("deviceSerial").getAsString())) {
                return device;
            }
        }
        return null;
    }

    /** The pageSize cameras after the one with id currId. */
    private static JsonObject page(Request request, List<JsonObject> found) throws Failure {
        int after = request.get("currId") == null ? 0 : Integer.parseInt(request.get("currId"));
        int size = request.get("pageSize") == null ? 20 : Integer.parseInt(request.get("pageSize"));
        JsonArray list = new JsonArray();
        for (JsonObject camera : found) {
            if (camera.get("cameraId").getAsInt() > after && list.size() < size) {
                list.add(camera);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("cameraList", list);
        return answer;
    }
}
