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
 * with the verify code of the device (devices in seed.json or /admin/add?kind=devices keep their own
 * code, model, type, name, status and trial end; any other serial is a camera that takes the code
 * it is given).
 */
class CameraCalls {

    private final StubServer server;
    /** Every camera of every account, in the order they were added; "ownerId" says whose. */
    final List<JsonObject> cameras = new ArrayList<JsonObject>();
    /** The cameras shared to the session's user (copies with fromFriend and privilege), from ShareCalls. */
    java.util.function.Function<Request, List<JsonObject>> shared = request -> new ArrayList<JsonObject>();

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
                // Every added camera reports online (1) here, and no call in this stub changes it,
                // whereas a real device service reports whether the device is actually connected.
                camera.addProperty("onlineStatus", 1);
                // An operator may have disabled the device (status 0) or given it a trial end.
                camera.addProperty("status", device != null && device.has("status") ? device.get("status").getAsInt() : 1);
                camera.addProperty("expireTime", device != null && device.has("expireTime") ? device.get("expireTime").getAsString() : "");
                camera.addProperty("model", device != null && device.has("model") ? device.get("model").getAsString() : "CAMERA");
                camera.addProperty("type", device != null && device.has("type") ? device.get("type").getAsInt() : 1);
                // The rights (DX_CameraPrivilege) an operator gave the device's user, else every right
                // (preview, playback, alarm, talk, PTZ) on every day, at any time.
                camera.add("privilege", device != null && device.has("privilege") ? device.get("privilege")
                        : new com.google.gson.JsonParser().parse(
                                "{\"permission\":\"1,1,1,1,1\",\"timerPeriod\":\"0,1,2,3,4,5,6\",\"timerZone\":[]}"));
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
        cameraCalls();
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

    /** The rest of the calls on one camera. */
    private void cameraCalls() {
        server.sessionCall("/mobile/camera/getCamera.action", request -> list(seen(request, byId(request))));
        server.sessionCall("/mobile/camera/getCameraBySn.action", request -> {
            JsonObject camera = find(request.need("deviceSerial"));
            return list(seen(request, camera != null && request.need("chanNum").equals(camera.get("chanNum").getAsString()) ? camera : null));
        });
        server.sessionCall("/mobile/camera/delCamera.action", request -> {
            JsonObject camera = owned(request, find(request.need("deviceSerial")));
            synchronized (cameras) {
                cameras.remove(camera);
            }
            return null;
        });
        server.sessionCall("/mobile/camera/renameCamera.action", request -> {
            owned(request, byId(request)).addProperty("cameraName", request.need("cameraName"));
            return null;
        });
        server.sessionCall("/mobile/camera/trustCamera.action", request -> {
            owned(request, byId(request)).addProperty("isTrust", flag(request, "isTrust", "0|1"));
            return null;
        });
        server.sessionCall("/mobile/camera/defence.action", request -> {
            JsonObject camera = owned(request, find(request.need("deviceSerial")));
            String values = "ALARM".equals(camera.get("model").getAsString()) ? "0|8|16" : "0|1";
            camera.addProperty("defence", flag(request, "defence", values));
            return null;
        });
        server.sessionCall("/mobile/camera/encryptOn.action", request -> {
            owned(request, find(request.need("deviceSerial"))).addProperty("isEncrypt", 1);
            return null;
        });
        server.sessionCall("/mobile/camera/encryptOff.action", request -> {
            JsonObject camera = owned(request, find(request.need("deviceSerial")));
            if (!request.need("validateCode").equalsIgnoreCase(camera.get("validateCode").getAsString())) {
                throw new Failure(StubServer.REFUSED, "设备验证码错误");
            }
            camera.addProperty("isEncrypt", 0);
            return null;
        });
        server.sessionCall("/mobile/camera/ptzStart.action", request -> {
            JsonObject camera = seen(request, byId(request));
            flag(request, "direction", "[0-8]");
            flag(request, "speed", "[1-9]");
            // Nothing moves in this stub. The call only records the direction on the camera
            // record, and the speed is checked to be 1 to 9 but then not used, whereas a real
            // pan-tilt camera would start turning.
            camera.addProperty("ptz", request.need("direction"));
            return null;
        });
        server.sessionCall("/mobile/camera/ptzStop.action", request -> {
            seen(request, byId(request)).remove("ptz");
            return null;
        });
        server.sessionCall("/mobile/camera/ptzMirror.action", request -> {
            seen(request, byId(request)).addProperty("mirror", flag(request, "command", "1|2") == 1);
            return null;
        });
        server.sessionCall("/mobile/camera/addPreset.action", request -> {
            JsonArray presets = presets(seen(request, byId(request)));
            for (int index = 1; index <= 255; index++) {
                if (!presets.contains(new com.google.gson.JsonPrimitive(index))) {
                    presets.add(index);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("index", index);
                    return answer;
                }
            }
            throw new Failure(StubServer.REFUSED, "预置点已满");
        });
        server.sessionCall("/mobile/camera/movePreset.action", request -> {
            // Only checks that the preset index exists on a camera the user can see; no camera is
            // turned to it, unlike a real pan-tilt camera.
            preset(request);
            return null;
        });
        server.sessionCall("/mobile/camera/clearPreset.action", request -> {
            presets(seen(request, byId(request))).remove(preset(request));
            return null;
        });
        server.sessionCall("/mobile/camera/getCameraType.action", request -> {
            JsonObject camera = seen(request, find(request.need("deviceSerial")));
            JsonObject answer = new JsonObject();
            answer.addProperty("type", camera.has("type") ? camera.get("type").getAsInt() : 1);
            return answer;
        });
        server.sessionCall("/mobile/camera/getCameraPicUrl.action", request -> {
            JsonObject camera = seen(request, byId(request));
            // The device takes a new picture each time it is asked.
            camera.addProperty("picUrl", server.keepFile(snapshot(camera), ".png"));
            JsonObject answer = new JsonObject();
            answer.addProperty("picUrl", camera.get("picUrl").getAsString());
            return answer;
        });
        server.pages.put("/mobile/camera/getCloudStorePage.action", StubServer.page("云存储",
                "云存储服务：录像保存在云端，可随时回看。"));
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
        found.addAll(shared.apply(request));
        found.sort((a, b) -> a.get("cameraId").getAsInt() - b.get("cameraId").getAsInt());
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

    private JsonObject byId(Request request) throws Failure {
        String id = request.need("cameraId");
        synchronized (cameras) {
            for (JsonObject camera : cameras) {
                if (id.equals(camera.get("cameraId").getAsString())) {
                    return camera;
                }
            }
        }
        return null;
    }

    /** The camera as the session's user sees it (a shared one with its privilege), if they can. */
    private JsonObject seen(Request request, JsonObject camera) throws Failure {
        for (JsonObject seen : visible(request)) {
            if (camera != null && seen.get("cameraId").equals(camera.get("cameraId"))) {
                return seen;
            }
        }
        throw new Failure(StubServer.REFUSED, "设备不存在");
    }

    /** The camera, if the session's user owns it. */
    private JsonObject owned(Request request, JsonObject camera) throws Failure {
        if (camera == null || camera.get("ownerId").getAsInt() != request.session.user.userId) {
            throw new Failure(StubServer.REFUSED, "设备不存在或无权操作");
        }
        return camera;
    }

    private static int flag(Request request, String key, String values) throws Failure {
        String value = request.need(key);
        if (!value.matches(values)) {
            throw new Failure(StubServer.BAD_PARAMS, key + "取值错误");
        }
        return Integer.parseInt(value);
    }

    private static JsonArray presets(JsonObject camera) {
        if (!camera.has("presets")) {
            camera.add("presets", new JsonArray());
        }
        return camera.getAsJsonArray("presets");
    }

    private com.google.gson.JsonPrimitive preset(Request request) throws Failure {
        com.google.gson.JsonPrimitive index = new com.google.gson.JsonPrimitive(Integer.parseInt(request.need("index")));
        if (!presets(seen(request, byId(request))).contains(index)) {
            throw new Failure(StubServer.REFUSED, "预置点不存在");
        }
        return index;
    }

    private static JsonObject list(JsonObject camera) {
        JsonArray list = new JsonArray();
        list.add(camera);
        JsonObject answer = new JsonObject();
        answer.add("cameraList", list);
        return answer;
    }

    /** A plain picture from the camera: one colour, a new one each time. */
    private byte[] snapshot(JsonObject camera) throws Failure {
        // The snapshot is not a captured frame but a single-colour 160 by 90 PNG whose hue steps
        // by 0.27 of the colour wheel per shot: shot 1 gives hue 0.27, and shot 4 gives 1.08 % 1 =
        // 0.08.
        int shot = camera.has("shots") ? camera.get("shots").getAsInt() + 1 : 1;
        camera.addProperty("shots", shot);
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = java.awt.Color.HSBtoRGB((shot * 0.27f) % 1f, 0.5f, 0.8f);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 90; y++) {
                picture.setRGB(x, y, colour);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(picture, "png", png);
        } catch (java.io.IOException e) {
            throw new Failure(StubServer.REFUSED, "抓图失败");
        }
        return png.toByteArray();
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
