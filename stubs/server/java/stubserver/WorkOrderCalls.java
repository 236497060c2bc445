package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Failure;
import stubserver.StubServer.Request;

/**
 * The stub server's work-order calls (/mobile/workOrder). Operators make the orders: seed.json or
 * /admin/add?kind=workOrders, each for the account named in "executor" (its phone or user name).
 * Status ids are DX_WorkOrderStatus's: 1 pending, 2 refused, 3 in process, 4 to check, 5 finished,
 * 6 check failed.
 */
class WorkOrderCalls {

    private final StubServer server;

    WorkOrderCalls(final StubServer server) {
        this.server = server;
        server.sessionCall("/mobile/workOrder/getWorkOrderList.action", request -> {
            String statuses = "1".equals(request.need("orderStatus")) ? "4|5" : "1|3|6";
            long before = request.get("currTime") == null ? Long.MAX_VALUE : Long.parseLong(request.get("currTime"));
            int size = request.get("pageSize") == null ? 20 : Integer.parseInt(request.get("pageSize"));
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject order : mine(request)) {
                if (order.get("orderStatus").getAsString().matches(statuses) && order.get("updateTime").getAsLong() < before) {
                    found.add(order);
                }
            }
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Long.compare(b.get("updateTime").getAsLong(), a.get("updateTime").getAsLong());
                }
            });
            return list(found.subList(0, Math.min(size, found.size())));
        });
        server.sessionCall("/mobile/workOrder/getWorkOrder.action", request -> list(order(request)));
        server.sessionCall("/mobile/workOrder/acceptWorkOrder.action", request -> {
            JsonObject order = order(request);
            if (order.get("orderStatus").getAsInt() != 1) {
                throw new Failure(StubServer.REFUSED, "该工单已处理");
            }
            String flag = request.need("operationFlag");
            if (!flag.matches("0|1")) {
                throw new Failure(StubServer.BAD_PARAMS, "operationFlag取值错误");
            }
            order.addProperty("orderStatus", "1".equals(flag) ? 3 : 2);
            order.addProperty("updateTime", System.currentTimeMillis());
            return list(order);
        });
        server.sessionCall("/mobile/workOrder/finishWorkOrder.action", request -> {
            JsonObject order = order(request);
            if (!order.get("orderStatus").getAsString().matches("3|6")) {
                throw new Failure(StubServer.REFUSED, "该工单不能提交");
            }
            JsonArray images = new JsonArray();
            if (request.files.containsKey("images")) {
                for (byte[] image : request.files.get("images")) {
                    images.add(server.keepFile(image, ".jpg"));
                }
            }
            long now = System.currentTimeMillis();
            order.add("imageList", images);
            if (request.get("finishDesc") != null) {
                order.addProperty("finishDesc", request.get("finishDesc"));
            }
            order.addProperty("finishTime", now);
            order.addProperty("orderStatus", 4);
            order.addProperty("updateTime", now);
            return list(order);
        });
    }

    /** The orders assigned to the session's user. */
    private List<JsonObject> mine(Request request) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        List<JsonObject> orders = server.records.get("workOrders");
        if (orders != null) {
            synchronized (orders) {
                for (JsonObject order : orders) {
                    String executor = order.get("executor").getAsString();
                    if (executor.equals(request.session.user.phoneNo) || executor.equals(request.session.user.userName)) {
                        found.add(order);
                    }
                }
            }
        }
        return found;
    }

    private JsonObject order(Request request) throws Failure {
        String id = request.need("orderId");
        for (JsonObject order : mine(request)) {
            if (id.equals(order.get("orderId").getAsString())) {
                return order;
            }
        }
        throw new Failure(StubServer.REFUSED, "工单不存在");
    }

    /** The orders as the app gets them, with ${base} set to this server. */
    private JsonObject list(List<JsonObject> orders) {
        JsonArray list = new JsonArray();
        for (JsonObject order : orders) {
            list.add(new com.google.gson.JsonParser().parse(order.toString().replace("${base}", server.url())));
        }
        JsonObject answer = new JsonObject();
        answer.add("workOrderList", list);
        return answer;
    }

    private JsonObject list(JsonObject order) {
        List<JsonObject> one = new ArrayList<JsonObject>();
        one.add(order);
        return list(one);
    }
}
