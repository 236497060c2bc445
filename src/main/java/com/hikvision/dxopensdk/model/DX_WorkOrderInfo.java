/*
 * Holds a work order's fields and is Serializable, so the whole object can be passed as a
 * serialized value. Integer constants name values for orderType, isEmerg and orderStatus. The
 * nested DX_WorkOrderStatus enum maps status ids 0 to 6 to display names.
 */
package com.hikvision.dxopensdk.model;

import java.io.Serializable;

/**
 * @title 工单信息类
 */

public class DX_WorkOrderInfo implements Serializable {

    // 工单ID
    public Integer orderId;
    // 工单编号
    public String orderNo;
    // 工单标题
    public String title;
    // 工单内容描述
    public String orderContent;
    // 重要程度
    public Integer isEmerg;
    // 工单类型：0报装工单  1报修工单
    public Integer orderType;
    // 联系人
    public String contact;
    // 联系小区
    public String contactName;
    // 工单图片
    public String[] imageList;
    // 创建者
    public String creator;
    // 审核人
    public String checker;
    // 审核结果
    public String checkResult;
    // 拒收理由
    public String refuseReason;
    // 完结描述
    public String finishDesc;
    // 完结时间
    public Long finishTime;
    // 处理人
    public String executor;
    // 工单状态
    public Integer orderStatus;
    // 地址信息
    public String address;
    // 创建时间
    public Long createTime;
    // 更新时间
    public Long updateTime;
    // 截止日期
    public Long endTime;

    /**
     * Values for orderType: 0 installation order, 1 repair order.
     */
    public static final int ORDER_TYPE_CONSTRUCT = 0;
    public static final int ORDER_TYPE_REPAIR = 1;

    /**
     * Values for isEmerg: 0 normal, 1 emergency.
     */
    public static final int EMERG_NO = 0;
    public static final int EMERG_YES = 1;

    /**
     * Values for orderStatus in this class: 0 not finished, 1 finished.
     */
    public static final int ORDER_STATUS_NOT_FINISH = 0;
    public static final int ORDER_STATUS_ALREADY_FINISH = 1;

    /**
     * 工单状态枚举
     */
    public enum DX_WorkOrderStatus {
        /**
         * 工单状态 0：已创建; 1：待处理; 2:被拒收; 3:处理中;
         * 4:待验收; 5:已完成; 6:验收不通过
         */
        CREATE(0, "已创建"),
        PENDING(1, "待处理"),
        REFUSE(2, "被拒收"),
        PROCESS(3, "处理中"),
        CHECK(4, "待验收"),
        FINISH(5, "已完成"),
        CHECK_FAIL(6, "验收不通过");

        /**
         * Each constant gets its id and display name from the constructor arguments.
         */
        private int id;
        private String name;

        DX_WorkOrderStatus(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Linear search over the seven constants. An id with no match returns an empty string
         * rather than null. Example: 4 matches CHECK and returns 待验收.
         */
        public static String getStatusName(int id) {
            for (DX_WorkOrderStatus status : DX_WorkOrderStatus.values()) {
                if (status.getId() == id) {
                    return status.getName();
                }
            }
            return "";
        }

        public int getId() {
            return id;
        }

        /**
         * Setters change the shared enum constant itself, so a new id or name is seen everywhere,
         * including by getStatusName.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 判断工单是否紧急
     */
    public boolean isOrderEmergency(){
        // Expects isEmerg to be set: comparing the Integer with 1 unboxes it, and a null value
        // throws NullPointerException. Only exactly 1 counts as an emergency.
        return isEmerg == 1;
    }

}
