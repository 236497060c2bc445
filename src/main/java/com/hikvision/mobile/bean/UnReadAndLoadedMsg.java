/*
 * Keeps two independent counters in one process-wide instance. setUnReadNum overwrites the
 * server's figure, while the loaded count goes up by one as each unread alarm is loaded and down
 * as alarms are read or deleted. minUnReadAndLoadedMsgNum refuses any drop larger than the count,
 * so the count cannot go below zero.
 */
package com.hikvision.mobile.bean;

/**
 * The unread-alarm counts behind the red dot on the messages tab: the count the server reports,
 * and the count of unread alarms among those loaded into the list, which drops as the user reads
 * or deletes them.
 */
public class UnReadAndLoadedMsg {

    private static UnReadAndLoadedMsg instance = null;

    /**
     * 服务器返回的未读报警数
     */
    private int unReadNum;

    /**
     * 已加载到列表中的未读报警数
     */
    private int unReadAndLoadedMsgNum;

    private UnReadAndLoadedMsg() {
    }

    public static synchronized UnReadAndLoadedMsg getInstance() {
        if (instance == null) {
            instance = new UnReadAndLoadedMsg();
        }
        return instance;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    /**
     * Stored as given, with no check for a negative value.
     */
    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getUnReadAndLoadedMsgNum() {
        return unReadAndLoadedMsgNum;
    }

    /**
     * 加载到一条未读报警
     */
    public void addUnReadAndLoadedMsgNum() {
        // No upper limit, and not checked against unReadNum.
        unReadAndLoadedMsgNum++;
    }

    /**
     * 一条已加载的未读报警被读或被删除
     */
    public void minUnReadAndLoadedMsgNum() {
        // The result is ignored, so a decrement at zero is dropped without notice.
        minUnReadAndLoadedMsgNum(1);
    }

    /**
     * Takes count read alarms off the loaded unread count. Returns false, changing nothing, when
     * fewer than count unread alarms are loaded, i.e. the counts are out of step.
     */
    public boolean minUnReadAndLoadedMsgNum(int count) {
        // Negative counts are refused too, so this method cannot raise the counter. With 3 loaded,
        // count 2 leaves 1 and returns true; count 4 returns false and leaves 3.
        if (count < 0 || count > unReadAndLoadedMsgNum) {
            return false;
        }
        unReadAndLoadedMsgNum -= count;
        return true;
    }

    /**
     * Forgets the loaded unread count before the alarm list is loaded again from its first page.
     * The server's count stays until the next fetch replaces it.
     */
    public void clearData() {
        unReadAndLoadedMsgNum = 0;
    }
}
