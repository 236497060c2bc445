package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Failure;
import stubserver.StubServer.Request;

/**
 * The stub server's public live broadcasts (/mobile/live): the classes come from seed.json
 * ("liveClasses"); a user publishes a live of one of their cameras with addLive, and it lists until
 * its time runs out.
 */
class LiveCalls {

    private final StubServer server;
    private final List<JsonObject> lives = new ArrayList<JsonObject>();

    LiveCalls(final StubServer server, final CameraCalls cameras) {
        this.server = server;
        server.sessionCall("/mobile/live/getLiveClassList.action", request -> {
            JsonArray classes = new JsonArray();
            for (JsonObject liveClass : server.records("liveClasses")) {
                classes.add(liveClass);
            }
            JsonObject answer = new JsonObject();
            answer.add("liveClassList", classes);
            return answer;
        });
        server.sessionCall("/mobile/live/getLiveList.action", request -> {
            String classId = request.get("classId") == null ? "0" : request.get("classId");
            int after = request.get("currId") == null ? Integer.MAX_VALUE : Integer.parseInt(request.get("currId"));
            int size = request.get("pageSize") == null ? 20 : Integer.parseInt(request.get("pageSize"));
            JsonArray list = new JsonArray();
            synchronized (lives) {
                for (int i = lives.size() - 1; i >= 0 && list.size() < size; i--) {
                    JsonObject live = lives.get(i);
                    boolean running = live.get("endTime").getAsLong() > System.currentTimeMillis();
                    if (running && live.get("liveId").getAsInt() < after
                            && ("0".equals(classId) || classId.equals(live.get("classId").getAsString()))) {
                        list.add(live);
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("liveList", list);
            return answer;
        });
        server.sessionCall("/mobile/live/addLive.action", request -> {
            String cameraId = request.need("cameraId");
            JsonObject camera = null;
            for (JsonObject own : cameras.visible(request)) {
                if (cameraId.equals(own.get("cameraId").getAsString())
                        && own.get("ownerId").getAsInt() == request.session.user.userId) {
                    camera = own;
                }
            }
            JsonObject liveClass = null;
            for (JsonObject each : server.records("liveClasses")) {
                if (request.need("classId").equals(each.get("classId").getAsString())) {
                    liveClass = each;
                }
            }
            if (camera == null || liveClass == null) {
                throw new Failure(StubServer.REFUSED, camera == null ? "设备不存在" : "直播分类不存在");
            }
            long now = System.currentTimeMillis();
            int expire = request.get("expireTime") == null ? 3600 : Integer.parseInt(request.get("expireTime"));
            JsonObject live = new JsonObject();
            synchronized (lives) {
                live.addProperty("liveId", lives.size() + 1);
                live.addProperty("liveName", request.need("liveName"));
                live.addProperty("liveAddress", server.url() + "/mobile/live/getLivePage.action?liveId=" + (lives.size() + 1));
                live.addProperty("picUrl", camera.get("picUrl").getAsString());
                live.addProperty("userName", request.session.user.userName);
                live.addProperty("macAddress", request.get("macAddress"));
                live.addProperty("classId", liveClass.get("classId").getAsInt());
                live.addProperty("className", liveClass.get("className").getAsString());
                live.addProperty("cameraName", camera.get("cameraName").getAsString());
                live.addProperty("expireTime", expire);
                live.addProperty("topOn", request.get("topOn") == null ? 0 : Integer.parseInt(request.get("topOn")));
                live.addProperty("voiceOn", request.get("voiceOn") == null ? 0 : Integer.parseInt(request.get("voiceOn")));
                live.addProperty("beginTime", now);
                live.addProperty("endTime", now + expire * 1000L);
                lives.add(live);
            }
            return null;
        });
        server.pages.put("/mobile/live/getLivePage.action", StubServer.page("直播", "正在直播"));
    }
}
