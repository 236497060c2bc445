package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Failure;
import stubserver.StubServer.Request;

/**
 * The stub server's share calls (/mobile/share): a user shares some of their cameras with some of
 * their friends, each camera with its rights (permission) and times (timerPeriod, the days, and up
 * to three windows). The friends then see those cameras in their lists, with fromFriend (the
 * owner's name) and privilege.
 */
class ShareCalls {

    private static final String[] TIMER_FIELDS = {"timerStart1", "timerEnd1", "timerStart2", "timerEnd2",
            "timerStart3", "timerEnd3"};

    private final StubServer server;
    private final CameraCalls cameras;
    private final FriendCalls friends;
    /** Every share: shareId, ownerId, description, shareDate, cameras (as sent), friendIds. */
    private final List<JsonObject> shares = new ArrayList<JsonObject>();

    ShareCalls(StubServer server, CameraCalls cameras, FriendCalls friends) {
        this.server = server;
        this.cameras = cameras;
        this.friends = friends;
        cameras.shared = this::sharedTo;
        friends.onDelete = (userId, friendId) -> {
            synchronized (shares) {
                for (JsonObject share : shares) {
                    int owner = share.get("ownerId").getAsInt();
                    if (owner == userId || owner == friendId) {
                        share.getAsJsonArray("friendIds").remove(new com.google.gson.JsonPrimitive(owner == userId ? friendId : userId));
                    }
                }
            }
        };
        server.sessionCall("/mobile/share/getMyShare.action", request -> list(request, false));
        server.sessionCall("/mobile/share/getShareToMe.action", request -> list(request, true));
        server.sessionCall("/mobile/share/createShare.action", request -> {
            JsonObject share = new JsonObject();
            synchronized (shares) {
                fill(request, share);
                share.addProperty("shareId", shares.isEmpty() ? 1 : shares.get(shares.size() - 1).get("shareId").getAsInt() + 1);
                share.addProperty("ownerId", request.session.user.userId);
                share.addProperty("shareDate", String.valueOf(System.currentTimeMillis()));
                shares.add(share);
                markShared(request);
            }
            return null;
        });
        server.sessionCall("/mobile/share/modShare.action", request -> {
            synchronized (shares) {
                fill(request, owned(request));
                markShared(request);
            }
            return null;
        });
        server.sessionCall("/mobile/share/deleteShare.action", request -> {
            synchronized (shares) {
                shares.remove(owned(request));
                markShared(request);
            }
            return null;
        });
        server.sessionCall("/mobile/share/quitShare.action", request -> {
            com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(request.session.user.userId);
            synchronized (shares) {
                JsonObject share = share(request);
                if (!share.getAsJsonArray("friendIds").remove(me)) {
                    throw new Failure(StubServer.REFUSED, "您不在该分享中");
                }
            }
            return null;
        });
    }

    /** Takes the friends, cameras and description of a create or modify, checking each. */
    private void fill(Request request, JsonObject share) throws Failure {
        String description = request.need("description");
        JsonArray friendIds = new JsonArray();
        for (String id : request.need("friendIdList").split(",")) {
            if (!id.trim().matches("\\d+") || !friends.isFriend(request.session.user.userId, Integer.parseInt(id.trim()))) {
                throw new Failure(StubServer.REFUSED, "只能分享给好友");
            }
            friendIds.add(Integer.parseInt(id.trim()));
        }
        JsonElement sent;
        try {
            sent = new JsonParser().parse(request.need("shareCameraJson"));
        } catch (RuntimeException e) {
            throw new Failure(StubServer.BAD_PARAMS, "shareCameraJson格式错误");
        }
        if (!sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            throw new Failure(StubServer.BAD_PARAMS, "请选择要分享的设备");
        }
        for (JsonElement camera : sent.getAsJsonArray()) {
            JsonObject mine = camera(camera.getAsJsonObject().get("cameraId").getAsInt());
            if (mine == null || mine.get("ownerId").getAsInt() != request.session.user.userId) {
                throw new Failure(StubServer.REFUSED, "只能分享自己的设备");
            }
        }
        share.addProperty("description", description);
        share.add("friendIds", friendIds);
        share.add("cameras", sent);
    }

    /** The user's cameras are marked shared (1) while some share of theirs holds them. */
    private void markShared(Request request) {
        for (JsonObject camera : cameras.visible(request)) {
            if (camera.get("ownerId").getAsInt() == request.session.user.userId) {
                boolean shared = false;
                for (JsonObject share : shares) {
                    for (JsonElement sent : share.getAsJsonArray("cameras")) {
                        shared |= sent.getAsJsonObject().get("cameraId").equals(camera.get("cameraId"));
                    }
                }
                camera.addProperty("isShared", shared ? 1 : 0);
            }
        }
    }

    /** The user's shares (mine) or the shares made to them, after currId, as DX_ShareInfo. */
    private JsonObject list(Request request, boolean toMe) {
        int me = request.session.user.userId;
        int after = request.get("currId") == null ? 0 : Integer.parseInt(request.get("currId"));
        int size = request.get("pageSize") == null ? 20 : Integer.parseInt(request.get("pageSize"));
        JsonArray list = new JsonArray();
        synchronized (shares) {
            for (JsonObject share : shares) {
                boolean ours = toMe ? share.getAsJsonArray("friendIds").contains(new com.google.gson.JsonPrimitive(me))
                        : share.get("ownerId").getAsInt() == me;
                if (ours && share.get("shareId").getAsInt() > after && list.size() < size) {
                    list.add(shareInfo(share));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("shareList", list);
        return answer;
    }

    private JsonObject shareInfo(JsonObject share) {
        JsonObject info = new JsonObject();
        info.add("shareId", share.get("shareId"));
        info.add("description", share.get("description"));
        info.add("shareDate", share.get("shareDate"));
        JsonArray cameraList = new JsonArray();
        for (JsonElement sent : share.getAsJsonArray("cameras")) {
            JsonObject camera = camera(sent.getAsJsonObject().get("cameraId").getAsInt());
            if (camera != null) {
                JsonObject shared = copy(sent.getAsJsonObject());
                for (String key : new String[] {"cameraName", "ysCameraId", "deviceSerial", "chanNum", "picUrl"}) {
                    shared.add(key, camera.get(key));
                }
                cameraList.add(shared);
            }
        }
        info.add("cameraList", cameraList);
        JsonArray friendList = new JsonArray();
        for (JsonElement friendId : share.getAsJsonArray("friendIds")) {
            JsonObject friend = friends.friend(share.get("ownerId").getAsInt(), friendId.getAsInt());
            if (friend != null) {
                friendList.add(friend);
            }
        }
        info.add("friendList", friendList);
        return info;
    }

    /** Copies of the cameras shared to the session's user, with fromFriend and privilege. */
    private List<JsonObject> sharedTo(Request request) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        List<Integer> ids = new ArrayList<Integer>();
        synchronized (shares) {
            for (JsonObject share : shares) {
                if (!share.getAsJsonArray("friendIds").contains(new com.google.gson.JsonPrimitive(request.session.user.userId))) {
                    continue;
                }
                for (JsonElement element : share.getAsJsonArray("cameras")) {
                    JsonObject sent = element.getAsJsonObject();
                    JsonObject camera = camera(sent.get("cameraId").getAsInt());
                    if (camera == null || ids.contains(camera.get("cameraId").getAsInt())) {
                        continue;
                    }
                    ids.add(camera.get("cameraId").getAsInt());
                    JsonObject copy = copy(camera);
                    copy.remove("validateCode");
                    copy.addProperty("groupId", 0);
                    copy.addProperty("isShared", 2);
                    copy.addProperty("fromFriend", friends.userById(share.get("ownerId").getAsInt()).nickName);
                    JsonObject privilege = new JsonObject();
                    privilege.add("permission", sent.get("permission"));
                    privilege.add("timerPeriod", sent.get("timerPeriod"));
                    JsonArray timerZone = new JsonArray();
                    for (int i = 0; i < TIMER_FIELDS.length; i += 2) {
                        if (!text(sent, TIMER_FIELDS[i]).isEmpty() && !text(sent, TIMER_FIELDS[i + 1]).isEmpty()) {
                            JsonObject zone = new JsonObject();
                            zone.add("timerStart", sent.get(TIMER_FIELDS[i]));
                            zone.add("timerEnd", sent.get(TIMER_FIELDS[i + 1]));
                            timerZone.add(zone);
                        }
                    }
                    privilege.add("timerZone", timerZone);
                    copy.add("privilege", privilege);
                    found.add(copy);
                }
            }
        }
        return found;
    }

    /** A copy of a record (this Gson has no public deepCopy). */
    private static JsonObject copy(JsonObject record) {
        return new JsonParser().parse(record.toString()).getAsJsonObject();
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private JsonObject camera(int cameraId) {
        synchronized (cameras.cameras) {
            for (JsonObject camera : cameras.cameras) {
                if (camera.get("cameraId").getAsInt() == cameraId) {
                    return camera;
                }
            }
        }
        return null;
    }

    private JsonObject share(Request request) throws Failure {
        String shareId = request.need("shareId");
        for (JsonObject share : shares) {
            if (shareId.equals(share.get("shareId").getAsString())) {
                return share;
            }
        }
        throw new Failure(StubServer.REFUSED, "分享不存在");
    }

    private JsonObject owned(Request request) throws Failure {
        JsonObject share = share(request);
        if (share.get("ownerId").getAsInt() != request.session.user.userId) {
            throw new Failure(StubServer.REFUSED, "只能修改自己的分享");
        }
        return share;
    }
}
