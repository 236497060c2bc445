package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Call;
import stubserver.StubServer.Failure;
import stubserver.StubServer.Request;
import stubserver.StubServer.Session;

/**
 * The stub server's detector calls: those of the session API (/mobile/detector) and those of the
 * open API (/api/lapp/detector), which take the accessToken given at login and answer
 * {"code","msg","data"} without the envelope. An alarm box (a camera whose model is ALARM) has the
 * detectors that seed.json or /admin/add?kind=detectors give it, each with its box's deviceSerial;
 * a detector links to at most one of the account's cameras.
 */
class DetectorCalls {

    /** The open API's code for a missing or stale accessToken. */
    static final int TOKEN_INVALID = 10002;

    private final StubServer server;
    private final CameraCalls cameras;
    /** Every box's detectors, taken in order from the records; "ipcSerial" is the linked camera. */
    private final List<JsonObject> detectors = new ArrayList<JsonObject>();
    private int taken;

    DetectorCalls(final StubServer server, CameraCalls cameras) {
        this.server = server;
        this.cameras = cameras;
        server.sessionCall("/mobile/detector/getDetectorList.action", request -> {
            JsonObject answer = new JsonObject();
            answer.add("detectorList", detectorsOf(box(request)));
            return answer;
        });
        server.sessionCall("/mobile/detector/deleteDetector.action", request -> {
            JsonObject detector = detector(request);
            synchronized (detectors) {
                detectors.remove(detector);
            }
            return null;
        });
        server.sessionCall("/mobile/detector/getBindableCameraList.action", request -> cameraList(bindable(request, box(request))));
        server.sessionCall("/mobile/detector/getBoundCameraList.action", request -> {
            JsonObject detector = detector(request);
            List<JsonObject> bound = new ArrayList<JsonObject>();
            for (JsonObject camera : cameras.visible(request)) {
                if (detector.has("ipcSerial") && detector.get("ipcSerial").getAsString().equals(camera.get("deviceSerial").getAsString())) {
                    bound.add(camera);
                }
            }
            return cameraList(bound);
        });
        server.sessionCall("/mobile/detector/setIpcRelation.action", this::relate);
        server.sessionCall("/mobile/detector/cancelAlarm.action", this::cancelAlarm);
        openCalls();
    }

    /** The open API's calls. */
    private void openCalls() {
        open("list", request -> detectorsOf(box(request)));
        open("name/change", request -> {
            JsonObject detector = detector(request);
            String name = request.need("newName");
            if (name.length() > 50) {
                throw new Failure(StubServer.BAD_PARAMS, "名称过长");
            }
            detector.addProperty("detectorTypeName", name);
            return null;
        });
        open("status/set", request -> {
            JsonObject detector = detector(request);
            String safeMode = request.need("safeMode");
            String enable = request.need("enable");
            if (!safeMode.matches("[0-2]") || !enable.matches("[01]")) {
                throw new Failure(StubServer.BAD_PARAMS, "参数错误");
            }
            String[] modes = {"atHomeEnable", "outerEnable", "sleepEnable"};
            detector.addProperty(modes[Integer.parseInt(safeMode)], Integer.parseInt(enable));
            return null;
        });
        open("ipc/list/bindable", request -> {
            JsonArray data = new JsonArray();
            for (JsonObject camera : bindable(request, box(request))) {
                JsonObject ipc = new JsonObject();
                ipc.addProperty("channelNo", camera.get("chanNum").getAsString());
                ipc.addProperty("deviceSerial", camera.get("deviceSerial").getAsString());
                ipc.addProperty("cameraName", camera.get("cameraName").getAsString());
                data.add(ipc);
            }
            return data;
        });
        open("ipc/list/bind", request -> {
            JsonObject detector = detector(request);
            JsonArray data = new JsonArray();
            if (detector.has("ipcSerial")) {
                JsonObject bind = new JsonObject();
                bind.addProperty("detectorSerial", detector.get("detectorSerial").getAsString());
                bind.addProperty("ipcSerial", detector.get("ipcSerial").getAsString());
                data.add(bind);
            }
            return data;
        });
        open("ipc/relation/set", this::relate);
        open("cancelAlarm", this::cancelAlarm);
    }

    /** An open-API call: the user is the one the accessToken was given to; the answer goes into data. */
    private void open(String path, final Call call) {
        server.plainCalls.put("/api/lapp/detector/" + path, request -> {
            JsonObject answer = new JsonObject();
            try {
                request.session = byToken(request.get("accessToken"));
                Object data = call.answer(request);
                answer.addProperty("code", StubServer.OK);
                answer.addProperty("msg", "操作成功!");
                if (data != null) {
                    answer.add("data", server.gson.toJsonTree(data));
                }
            } catch (Failure failure) {
                answer.addProperty("code", failure.status);
                answer.addProperty("msg", failure.getMessage());
            }
            return answer;
        });
    }

    private Session byToken(String accessToken) throws Failure {
        for (Session session : server.sessions.values()) {
            if (session.accessToken.equals(accessToken) && session.expires >= System.currentTimeMillis()) {
                return session;
            }
        }
        throw new Failure(TOKEN_INVALID, "accessToken异常或过期");
    }

    /** Binds (operation 1) the camera ipcSerial to the detector, or unbinds it (anything else). */
    private Object relate(Request request) throws Failure {
        JsonObject detector = detector(request);
        String ipcSerial = request.need("ipcSerial");
        if ("1".equals(request.need("operation"))) {
            JsonObject camera = cameras.find(ipcSerial);
            if (camera == null || !bindable(request, box(request)).contains(camera)) {
                throw new Failure(StubServer.REFUSED, "该摄像机不可关联");
            }
            if (detector.has("ipcSerial")) {
                throw new Failure(StubServer.REFUSED, "该探测器已关联摄像机");
            }
            detector.addProperty("ipcSerial", ipcSerial);
        } else {
            if (!detector.has("ipcSerial") || !ipcSerial.equals(detector.get("ipcSerial").getAsString())) {
                throw new Failure(StubServer.REFUSED, "该探测器未关联此摄像机");
            }
            detector.remove("ipcSerial");
        }
        return null;
    }

    private Object cancelAlarm(Request request) throws Failure {
        box(request).addProperty("alarming", 0);
        return null;
    }

    /** The alarm box deviceSerial names, if it is one of the session's user's devices. */
    private JsonObject box(Request request) throws Failure {
        JsonObject box = cameras.find(request.need("deviceSerial"));
        if (box == null || !cameras.visible(request).contains(box)) {
            throw new Failure(StubServer.REFUSED, "设备不存在");
        }
        if (!"ALARM".equals(box.get("model").getAsString())) {
            throw new Failure(StubServer.REFUSED, "该设备不是报警主机");
        }
        return box;
    }

    /** The detector detectorSerial names on the box deviceSerial names. */
    private JsonObject detector(Request request) throws Failure {
        String serial = box(request).get("deviceSerial").getAsString();
        String detectorSerial = request.need("detectorSerial");
        for (JsonObject detector : all()) {
            if (serial.equals(detector.get("deviceSerial").getAsString())
                    && detectorSerial.equals(detector.get("detectorSerial").getAsString())) {
                return detector;
            }
        }
        throw new Failure(StubServer.REFUSED, "探测器不存在");
    }

    private JsonArray detectorsOf(JsonObject box) {
        JsonArray list = new JsonArray();
        for (JsonObject detector : all()) {
            if (box.get("deviceSerial").getAsString().equals(detector.get("deviceSerial").getAsString())) {
                list.add(detector);
            }
        }
        return list;
    }

    /** The user's cameras (not boxes) that no detector of the box links to. */
    private List<JsonObject> bindable(Request request, JsonObject box) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject camera : cameras.visible(request)) {
            boolean linked = false;
            for (JsonElement detector : detectorsOf(box)) {
                JsonObject linkedTo = detector.getAsJsonObject();
                linked |= linkedTo.has("ipcSerial") && linkedTo.get("ipcSerial").getAsString().equals(camera.get("deviceSerial").getAsString());
            }
            if ("CAMERA".equals(camera.get("model").getAsString()) && !linked) {
                found.add(camera);
            }
        }
        return found;
    }

    private static JsonObject cameraList(List<JsonObject> cameras) {
        JsonArray list = new JsonArray();
        for (JsonObject camera : cameras) {
            list.add(camera);
        }
        JsonObject answer = new JsonObject();
        answer.add("bindIpcList", list);
        return answer;
    }

    /** Every detector, with those the records added since the last look; a new one is connected and armed at home and away. */
    private List<JsonObject> all() {
        synchronized (detectors) {
            List<JsonObject> records = server.records("detectors");
            for (; taken < records.size(); taken++) {
                JsonObject detector = records.get(taken);
                String[] defaults = {"detectorState", "1", "zfStatus", "0", "uvStatus", "0", "iwcStatus", "0",
                        "olStatus", "0", "atHomeEnable", "1", "outerEnable", "1", "sleepEnable", "0"};
                for (int i = 0; i < defaults.length; i += 2) {
                    if (!detector.has(defaults[i])) {
                        detector.addProperty(defaults[i], Integer.parseInt(defaults[i + 1]));
                    }
                }
                if (!detector.has("detectorTypeName")) {
                    detector.addProperty("detectorTypeName", detector.get("detectorType").getAsString());
                }
                detectors.add(detector);
            }
            return new ArrayList<JsonObject>(detectors);
        }
    }
}
