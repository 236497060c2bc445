package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Stand-in for the JPush client SDK (not served). There is no push server: init, stop, resume,
 * the alias and tags and the notification builders are recorded here, in this process. The
 * alias and tags are checked as the push service checks them, and the callback gets the result
 * code on the main thread: 0 when recorded, 6003 or 6004 for a bad alias, 6005, 6006 or 6007 for
 * bad tags. Notifications reach the app only as broadcasts with the actions and extra below, which
 * deliver sends as the push service would.
 */
public class JPushInterface {

    /** The bundle key of the JSON extras of a push. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";

    private static final int RESULT_OK = 0;
    private static final int ERROR_ALIAS_INVALID = 6003;
    private static final int ERROR_ALIAS_TOO_LONG = 6004;
    private static final int ERROR_TAG_INVALID = 6005;
    private static final int ERROR_TAG_TOO_LONG = 6006;
    private static final int ERROR_TOO_MANY_TAGS = 6007;
    private static final int MAX_BYTES = 40;
    private static final int MAX_TAGS = 1000;
    /** Letters (any script), digits, _ and @!#$&*+=.| */
    private static final Pattern VALID_NAME = Pattern.compile("^[\\p{L}0-9_!@#$&*+=.|]+$");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static boolean stopped;
    private static String alias;
    private static Set<String> tags = new HashSet<String>();
    private static final Map<Integer, BasicPushNotificationBuilder> builders =
            new HashMap<Integer, BasicPushNotificationBuilder>();

    /**
     * Only sets the flag that deliver checks; the real SDK's init starts the JPush push service
     * and registers the device with JPush's server.
     */
    public static synchronized void init(Context context) {
        initialized = true;
    }

    /**
     * Real JPush stops its push service here; this stub only sets the flag that makes deliver
     * refuse pushes until resumePush.
     */
    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    /**
     * The builder is only stored in this stub and nothing here reads it, while real JPush uses the
     * builder registered under an id to build the notifications that name that id.
     */
    public static synchronized void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        if (id != null && builder != null) {
            builders.put(id, builder);
        }
    }

    /**
     * A null alias or null tags leave that part as it was; "" clears the alias and an empty set
     * clears the tags.
     */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
                                       final TagAliasCallback callback) {
        final int code;
        synchronized (JPushInterface.class) {
            code = check(newAlias, newTags);
            if (code == RESULT_OK) {
                if (newAlias != null) {
                    alias = newAlias;
                }
                if (newTags != null) {
                    tags = new HashSet<String>(newTags);
                }
            }
        }
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, newAlias, newTags);
                }
            });
        }
    }

    /**
     * What the push service does when a push to an alias reaches this app (ACTION_NOTIFICATION_RECEIVED)
     * and when the user opens its notification (ACTION_NOTIFICATION_OPENED): a broadcast to the app,
     * in its category, with the push's JSON extras under EXTRA_EXTRA. Nothing arrives before init,
     * while push is stopped, or for another alias. Returns whether it was delivered.
     */
    public static boolean deliver(Context context, String toAlias, String action, String extras) {
        synchronized (JPushInterface.class) {
            if (!initialized || stopped || toAlias == null || !toAlias.equals(alias)) {
                return false;
            }
        }
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
        return true;
    }

    private static int check(String newAlias, Set<String> newTags) {
        if (newAlias != null && newAlias.length() > 0) {
            if (!VALID_NAME.matcher(newAlias).matches()) {
                return ERROR_ALIAS_INVALID;
            }
            if (newAlias.getBytes(UTF_8).length > MAX_BYTES) {
                return ERROR_ALIAS_TOO_LONG;
            }
        }
        if (newTags != null) {
            if (newTags.size() > MAX_TAGS) {
                return ERROR_TOO_MANY_TAGS;
            }
            for (String tag : newTags) {
                if (tag == null || !VALID_NAME.matcher(tag).matches()) {
                    return ERROR_TAG_INVALID;
                }
                if (tag.getBytes(UTF_8).length > MAX_BYTES) {
                    return ERROR_TAG_TOO_LONG;
                }
            }
        }
        return RESULT_OK;
    }
}
