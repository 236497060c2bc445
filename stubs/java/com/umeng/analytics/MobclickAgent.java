package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;

/**
 * Stand-in for Umeng analytics. The served com.umeng.umsdk:analytics jar cannot run here: its
 * onResume and onPause need Umeng's common library (com.umeng.commonsdk.*), which that artifact
 * does not bring. Nothing is sent anywhere; the calls are recorded locally: the scenario type,
 * and a session per resume/pause pair with its length.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME
    }

    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;
    private static String resumedPage;
    private static long resumedAt;
    private static int sessions;
    private static long totalMillis;

    public static synchronized void setScenarioType(Context context, EScenarioType type) {
        if (type != null) {
            scenarioType = type;
        }
    }

    /** Starts timing the page (the context's class) now in front. */
    public static synchronized void onResume(Context context) {
        if (context == null) {
            return;
        }
        resumedPage = context.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
    }

    /** Ends the page's session begun by onResume and adds its length to the total. */
    public static synchronized void onPause(Context context) {
        if (context == null || resumedPage == null || !resumedPage.equals(context.getClass().getName())) {
            return;
        }
        sessions++;
        totalMillis += SystemClock.elapsedRealtime() - resumedAt;
        resumedPage = null;
    }
}
