package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Failure;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

/**
 * The stub server's friend calls (/mobile/friend): friends are other registered users; adding one
 * makes both friends of each other, and each side keeps its own memo of the other.
 */
class FriendCalls {

    private final StubServer server;
    /** One row per side of a friendship, in the order they were made: userId, friendId, memo. */
    private final List<JsonObject> relations = new ArrayList<JsonObject>();
    /** Told of a friendship that ended (userId, friendId), so shares can drop the friend. */
    java.util.function.BiConsumer<Integer, Integer> onDelete = (userId, friendId) -> { };

    FriendCalls(final StubServer server) {
        this.server = server;
        server.sessionCall("/mobile/friend/getFriendList.action", request -> {
            int after = request.get("currId") == null ? 0 : Integer.parseInt(request.get("currId"));
            int size = request.get("pageSize") == null ? 20 : Integer.parseInt(request.get("pageSize"));
            JsonArray list = new JsonArray();
            for (JsonObject relation : mine(request)) {
                if (relation.get("friendId").getAsInt() > after && list.size() < size) {
                    list.add(friend(relation));
                }
            }
            return friendList(list);
        });
        server.sessionCall("/mobile/friend/getFriend.action", request -> {
            JsonArray list = new JsonArray();
            list.add(friend(relation(request, Integer.parseInt(request.need("friendId")))));
            return friendList(list);
        });
        server.sessionCall("/mobile/friend/findUserForFriend.action", request -> {
            User user = user(request.need("phoneNo"));
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("userId", user.userId);
            userInfo.addProperty("userIcon", user.userIcon);
            userInfo.addProperty("userName", user.nickName);
            userInfo.addProperty("phoneNo", user.phoneNo);
            userInfo.addProperty("isFriend", isFriend(request.session.user.userId, user.userId));
            JsonObject answer = new JsonObject();
            answer.add("userInfo", userInfo);
            return answer;
        });
        server.sessionCall("/mobile/friend/addFriend.action", request -> {
            User user = user(request.need("phoneNo"));
            int me = request.session.user.userId;
            synchronized (relations) {
                if (user.userId == me) {
                    throw new Failure(StubServer.REFUSED, "不能添加自己为好友");
                }
                if (isFriend(me, user.userId)) {
                    throw new Failure(StubServer.REFUSED, "对方已是您的好友");
                }
                relations.add(relation(me, user.userId, request.get("memo")));
                relations.add(relation(user.userId, me, null));
            }
            return null;
        });
        server.sessionCall("/mobile/friend/modFriend.action", request -> {
            JsonObject relation = relation(request, Integer.parseInt(request.need("friendId")));
            relation.addProperty("memo", request.need("memo"));
            return null;
        });
        server.sessionCall("/mobile/friend/delFriend.action", request -> {
            int friendId = Integer.parseInt(request.need("friendId"));
            synchronized (relations) {
                relations.remove(relation(request, friendId));
                for (JsonObject relation : new ArrayList<JsonObject>(relations)) {
                    if (relation.get("userId").getAsInt() == friendId
                            && relation.get("friendId").getAsInt() == request.session.user.userId) {
                        relations.remove(relation);
                    }
                }
            }
            onDelete.accept(request.session.user.userId, friendId);
            return null;
        });
    }

    boolean isFriend(int userId, int friendId) {
        synchronized (relations) {
            for (JsonObject relation : relations) {
                if (relation.get("userId").getAsInt() == userId && relation.get("friendId").getAsInt() == friendId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A friend of the user as the app reads it (DX_FriendInfo), with the user's memo of them. */
    JsonObject friend(int userId, int friendId) {
        synchronized (relations) {
            for (JsonObject relation : relations) {
                if (relation.get("userId").getAsInt() == userId && relation.get("friendId").getAsInt() == friendId) {
                    return friend(relation);
                }
            }
        }
        return null;
    }

    private JsonObject friend(JsonObject relation) {
        User user = userById(relation.get("friendId").getAsInt());
        JsonObject friend = new JsonObject();
        friend.addProperty("friendId", user.userId);
        friend.addProperty("friendName", user.nickName);
        friend.addProperty("friendIcon", user.userIcon);
        friend.addProperty("phoneNo", user.phoneNo);
        friend.addProperty("memo", relation.has("memo") ? relation.get("memo").getAsString() : null);
        return friend;
    }

    User userById(int userId) {
        synchronized (server.users) {
            for (User user : server.users) {
                if (user.userId == userId) {
                    return user;
                }
            }
        }
        return null;
    }

    /** The session user's side of the friendships, by friendId. */
    private List<JsonObject> mine(Request request) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (relations) {
            for (JsonObject relation : relations) {
                if (relation.get("userId").getAsInt() == request.session.user.userId) {
                    found.add(relation);
                }
            }
        }
        found.sort((a, b) -> a.get("friendId").getAsInt() - b.get("friendId").getAsInt());
        return found;
    }

    private JsonObject relation(Request request, int friendId) throws Failure {
        for (JsonObject relation : mine(request)) {
            if (relation.get("friendId").getAsInt() == friendId) {
                return relation;
            }
        }
        throw new Failure(StubServer.REFUSED, "该用户不是您的好友");
    }

    private static JsonObject relation(int userId, int friendId, String memo) {
        JsonObject relation = new JsonObject();
        relation.addProperty("userId", userId);
        relation.addProperty("friendId", friendId);
        if (memo != null) {
            relation.addProperty("memo", memo);
        }
        return relation;
    }

    private User user(String phoneNo) throws Failure {
        User user = phoneNo.matches("1\\d{10}") ? server.findUser(phoneNo) : null;
        if (user == null) {
            throw new Failure(StubServer.REFUSED, "该用户不存在");
        }
        return user;
    }

    private static JsonObject friendList(JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.add("friendList", list);
        return answer;
    }
}
