package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stubserver.StubServer.Failure;

/**
 * The stub server's notice calls (/mobile/notice): operators publish notices, from seed.json and
 * /admin/add?kind=notices (title, contentHead, picUrl, createTime, content). Each gets its number
 * as noticeId and its page, getNoticeDetail.action?noticeId=N, as detailUrl (relative, as a push
 * carries it).
 */
class NoticeCalls {

    private static final String PAGE = "/mobile/notice/getNoticeDetail.action";

    NoticeCalls(final StubServer server) {
        server.sessionCall("/mobile/notice/getNoticeList.action", request -> {
            int before = request.get("currId") == null ? Integer.MAX_VALUE : number(request.get("currId"), "currId");
            int size = request.get("pageSize") == null ? 20 : number(request.get("pageSize"), "pageSize");
            JsonArray list = new JsonArray();
            List<JsonObject> notices = notices(server);
            for (int i = notices.size() - 1; i >= 0 && list.size() < size; i--) {
                if (i + 1 < before) {
                    list.add(notices.get(i));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("noticeList", list);
            return answer;
        });
        server.pageCalls.put(PAGE, request -> {
            String id = request.need("noticeId");
            for (JsonObject notice : notices(server)) {
                if (notice.get("noticeId").getAsString().equals(id)) {
                    return StubServer.page(notice.get("title").getAsString(),
                            notice.has("content") ? notice.get("content").getAsString() : notice.get("contentHead").getAsString());
                }
            }
            throw new Failure(StubServer.REFUSED, "公告不存在");
        });
    }

    private static List<JsonObject> notices(StubServer server) {
        List<JsonObject> notices = server.records("notices");
        for (int i = 0; i < notices.size(); i++) {
            notices.get(i).addProperty("noticeId", String.valueOf(i + 1));
            notices.get(i).addProperty("detailUrl", PAGE + "?noticeId=" + (i + 1));
        }
        return notices;
    }

    private static int number(String value, String key) throws Failure {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Failure(StubServer.BAD_PARAMS, key + "取值错误");
        }
    }
}
