package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Request;

/**
 * The stub server's alarm calls (/mobile/alarm). Devices make alarms: they come from seed.json and
 * /admin/add?kind=alarms, each for a device serial, and reach the accounts that have that device.
 */
class AlarmCalls {

    private final StubServer server;
    private final CameraCalls cameras;
    /** The alarms each user has read, by "userId/alarmId". */
    private final Set<String> read = Collections.synchronizedSet(new HashSet<String>());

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
    }

    /** The alarms of the devices the session's user has, newest first, with the user's read state. */
    List<JsonObject> alarms(Request request) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        List<JsonObject> all = server.records("alarms");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject alarm = all.get(i);
            for (JsonObject camera : cameras.visible(request)) {
                if (camera.get("deviceSerial").getAsString().equals(alarm.get("deviceSerial").getAsString())) {
                    alarm.addProperty("alarmId", String.valueOf(i + 1));
                    alarm.addProperty("deviceName", camera.get("cameraName").getAsString());
                    alarm.addProperty("isChecked", read.contains(request.session.user.userId + "/" + (i + 1)) ? 1 : 0);
                    found.add(alarm);
                }
            }
        }
        return found;
    }
}
