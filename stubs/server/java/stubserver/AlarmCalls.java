package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Failure;
import stubserver.StubServer.Request;

/**
 * The stub server's alarm calls (/mobile/alarm). Devices make alarms: they come from seed.json and
 * /admin/add?kind=alarms, each for a device serial, and reach the accounts that have that device.
 * An alarm without a picUrl gets the device's picture, served here; an encrypted alarm's picture
 * (isEncrypt 1) is encrypted with the device's verify code, as the video SDK stand-in decrypts it:
 * the MD5 hex of the code, then the picture XORed with the code's MD5 digest.
 */
class AlarmCalls {

    private final StubServer server;
    private final CameraCalls cameras;
    /** The alarms each user has read, by "userId/alarmId". */
    private final Set<String> read = Collections.synchronizedSet(new HashSet<String>());
    /** The alarms each user has deleted, by "userId/alarmId". */
    private final Set<String> deleted = Collections.synchronizedSet(new HashSet<String>());

    AlarmCalls(final StubServer server, CameraCalls cameras) {
        this.server = server;
        this.cameras = cameras;
        server.sessionCall("/mobile/alarm/getUnReadAlarmCount.action", request -> {
            int count = 0;
            for (JsonObject alarm : alarms(request)) {
                if (alarm.get("isChecked").getAsInt() == 0) {
                    count++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("unReadCount", count);
            return answer;
        });
        server.sessionCall("/mobile/alarm/getAlarmList.action", request -> {
            String status = request.get("alarmStatus");
            String cameraId = request.get("cameraId");
            int before = request.get("currId") == null ? Integer.MAX_VALUE : number(request, "currId");
            int size = request.get("pageSize") == null ? 20 : number(request, "pageSize");
            String serial = null;
            if (cameraId != null) {
                for (JsonObject camera : cameras.visible(request)) {
                    if (cameraId.equals(camera.get("cameraId").getAsString())) {
                        serial = camera.get("deviceSerial").getAsString();
                    }
                }
                if (serial == null) {
                    throw new Failure(StubServer.REFUSED, "设备不存在");
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject alarm : alarms(request)) {
                if (alarm.get("alarmId").getAsInt() < before && list.size() < size
                        && (serial == null || serial.equals(alarm.get("deviceSerial").getAsString()))
                        && (!"0".equals(status) && !"1".equals(status) || status.equals(alarm.get("isChecked").getAsString()))) {
                    list.add(alarm);
                }
            }
            return alarmList(list);
        });
        server.sessionCall("/mobile/alarm/getAlarm.action", request -> {
            JsonArray list = new JsonArray();
            list.add(find(request, request.need("alarmId")));
            return alarmList(list);
        });
        server.sessionCall("/mobile/alarm/readAlarm.action", request -> {
            for (String id : ids(request)) {
                read.add(request.session.user.userId + "/" + id);
            }
            return null;
        });
        server.sessionCall("/mobile/alarm/readAll.action", request -> {
            for (JsonObject alarm : alarms(request)) {
                read.add(request.session.user.userId + "/" + alarm.get("alarmId").getAsString());
            }
            return null;
        });
        server.sessionCall("/mobile/alarm/delAlarm.action", request -> {
            for (String id : ids(request)) {
                deleted.add(request.session.user.userId + "/" + id);
            }
            return null;
        });
    }

    /** The alarm ids of alarmIdList (comma-separated), each one of the user's alarms. */
    private List<String> ids(Request request) throws Failure {
        List<String> ids = new ArrayList<String>();
        for (String id : request.need("alarmIdList").split(",")) {
            ids.add(find(request, id.trim()).get("alarmId").getAsString());
        }
        return ids;
    }

    private JsonObject find(Request request, String alarmId) throws Failure {
        for (JsonObject alarm : alarms(request)) {
            if (alarm.get("alarmId").getAsString().equals(alarmId)) {
                return alarm;
            }
        }
        throw new Failure(StubServer.REFUSED, "报警信息不存在");
    }

    private static int number(Request request, String key) throws Failure {
        try {
            return Integer.parseInt(request.need(key));
        } catch (NumberFormatException e) {
            throw new Failure(StubServer.BAD_PARAMS, key + "取值错误");
        }
    }

    private static JsonObject alarmList(JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.add("alarmList", list);
        return answer;
    }

    /** The picture the device took for the alarm, encrypted with its verify code when the alarm is. */
    private String picture(JsonObject alarm, JsonObject camera) {
        String name = "alarm-" + alarm.get("alarmId").getAsString() + ".jpg";
        if (!server.files.containsKey(name)) {
            // The alarm picture is drawn here rather than taken by a device: a 160 by 90 JPEG in
            // one fixed colour, with the alarm time written near its foot. It is made once per
            // alarm id and then kept in the server's files, whereas a real device service serves
            // the image the camera captured.
            java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D pen = picture.createGraphics();
            pen.setColor(new java.awt.Color(0x8a6d3b));
            pen.fillRect(0, 0, 160, 90);
            pen.setColor(java.awt.Color.WHITE);
            pen.drawString(alarm.get("alarmTime").getAsString(), 8, 80);
            pen.dispose();
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(picture, "jpg", jpeg);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            byte[] data = jpeg.toByteArray();
            if (alarm.has("isEncrypt") && alarm.get("isEncrypt").getAsInt() == 1) {
                data = encrypt(data, camera.get("validateCode").getAsString());
            }
            server.files.put(name, data);
        }
        // Picture addresses carry a query: the app adds its session to an encrypted one.
        return server.url() + "/files/" + name + "?alarmId=" + alarm.get("alarmId").getAsString();
    }

    private static byte[] encrypt(byte[] data, String code) {
        try {
            byte[] key = java.security.MessageDigest.getInstance("MD5").digest(code.getBytes(StubServer.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : key) {
                hex.append(String.format("%02x", b & 0xff));
            }
            byte[] out = new byte[32 + data.length];
            System.arraycopy(hex.toString().getBytes(StubServer.UTF_8), 0, out, 0, 32);
            for (int i = 0; i < data.length; i++) {
                out[32 + i] = (byte) (data[i] ^ key[i % key.length]);
            }
            return out;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The alarms of the devices the session's user has, newest first, with the user's read state;
     * not those the user deleted.
     */
    List<JsonObject> alarms(Request request) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        List<JsonObject> all = server.records("alarms");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject alarm = all.get(i);
            for (JsonObject camera : cameras.visible(request)) {
                if (camera.get("deviceSerial").getAsString().equals(alarm.get("deviceSerial").getAsString())
                        && !deleted.contains(request.session.user.userId + "/" + (i + 1))) {
                    alarm.addProperty("alarmId", String.valueOf(i + 1));
                    if (!alarm.has("picUrl") || alarm.get("picUrl").getAsString().isEmpty()) {
                        alarm.addProperty("picUrl", picture(alarm, camera));
                    }
                    alarm.addProperty("deviceName", camera.get("cameraName").getAsString());
                    alarm.addProperty("isChecked", read.contains(request.session.user.userId + "/" + (i + 1)) ? 1 : 0);
                    found.add(alarm);
                }
            }
        }
        return found;
    }
}
