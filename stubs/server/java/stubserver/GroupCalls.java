package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Failure;
import stubserver.StubServer.Request;

/**
 * The stub server's group calls (/mobile/group): each account's groups of cameras, in a tree
 * (parentId "0" for the top groups).
 */
class GroupCalls {

    private final List<JsonObject> groups = new ArrayList<JsonObject>();

    GroupCalls(StubServer server, final CameraCalls cameras) {
        server.sessionCall("/mobile/group/getGroupList.action", request -> {
            String parent = request.get("parentGroupId") == null ? "0" : request.get("parentGroupId");
            JsonArray list = new JsonArray();
            for (JsonObject group : mine(request)) {
                if (parent.equals(group.get("parentId").getAsString())) {
                    list.add(group);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("groupList", list);
            return answer;
        });
        server.sessionCall("/mobile/group/addGroup.action", request -> {
            String parent = request.get("parentGroupId") == null ? "0" : request.need("parentGroupId");
            String name = request.need("groupName");
            synchronized (groups) {
                if (!"0".equals(parent)) {
                    group(request, parent);
                }
                for (JsonObject group : mine(request)) {
                    if (parent.equals(group.get("parentId").getAsString()) && name.equals(group.get("groupName").getAsString())) {
                        throw new Failure(StubServer.REFUSED, "分组名称已存在");
                    }
                }
                JsonObject group = new JsonObject();
                group.addProperty("groupId", String.valueOf(groups.size() + 1));
                group.addProperty("groupName", name);
                group.addProperty("parentId", parent);
                group.addProperty("ownerId", request.session.user.userId);
                groups.add(group);
            }
            return null;
        });
        server.sessionCall("/mobile/group/modGroup.action", request -> {
            group(request, request.need("groupId")).addProperty("groupName", request.need("groupName"));
            return null;
        });
        server.sessionCall("/mobile/group/delGroup.action", request -> {
            synchronized (groups) {
                delete(request, group(request, request.need("groupId")), cameras);
            }
            return null;
        });
        server.sessionCall("/mobile/group/moveCamera.action", request -> {
            String groupId = request.need("groupId");
            if (!"0".equals(groupId)) {
                group(request, groupId);
            }
            for (String id : request.need("cameraIdList").split(",")) {
                for (JsonObject camera : cameras.visible(request)) {
                    if (id.trim().equals(camera.get("cameraId").getAsString())
                            && camera.get("ownerId").getAsInt() == request.session.user.userId) {
                        camera.addProperty("groupId", Integer.parseInt(groupId));
                    }
                }
            }
            return null;
        });
    }

    /** A group and its sub-groups go; their cameras move to the top (0). */
    private void delete(Request request, JsonObject group, CameraCalls cameras) {
        for (JsonObject child : mine(request)) {
            if (group.get("groupId").getAsString().equals(child.get("parentId").getAsString())) {
                delete(request, child, cameras);
            }
        }
        for (JsonObject camera : cameras.visible(request)) {
            if (group.get("groupId").getAsString().equals(camera.get("groupId").getAsString())) {
                camera.addProperty("groupId", 0);
            }
        }
        groups.remove(group);
    }

    private List<JsonObject> mine(Request request) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (groups) {
            for (JsonObject group : groups) {
                if (group.get("ownerId").getAsInt() == request.session.user.userId) {
                    found.add(group);
                }
            }
        }
        return found;
    }

    private JsonObject group(Request request, String groupId) throws Failure {
        for (JsonObject group : mine(request)) {
            if (groupId.equals(group.get("groupId").getAsString())) {
                return group;
            }
        }
        throw new Failure(StubServer.REFUSED, "分组不存在");
    }
}
