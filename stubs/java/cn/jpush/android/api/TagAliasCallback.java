package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush client SDK (not served): the answer to setAliasAndTags, with its result
 * code (0 = done) and the alias and tags that were asked for.
 */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
