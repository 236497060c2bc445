/*
 * Wraps one private SharedPreferences file with untyped get, put and remove calls. Reads choose a
 * typed getter from the runtime type of the default value, and writes choose a typed setter from
 * the value's type. Each write goes through EditorApplier, which prefers the asynchronous apply
 * method found by reflection and otherwise falls back to commit.
 */
package com.hikvision.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hikvision.mobile.base.MainApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtil {

    private static Context appContext = MainApplication.getInstance();

    /**
     * Fetched on every call; all reads and writes use the same file, so every key shares one
     * namespace.
     */
    private static SharedPreferences getPrefs() {
        return appContext.getSharedPreferences("ShareData", Context.MODE_PRIVATE);
    }

    /**
     * Get a value from the sharedPreferences
     *
     * @param key Name to search for
     * @param defaultValue default return value
     * @return Value if found, or default
     */
    public static Object getPreference(String key, Object defaultValue) {

        SharedPreferences mPrefs = getPrefs();

        // A null default, or one of any other type, returns null without reading anything. If the
        // key holds a different type than the default, the platform getter throws
        // ClassCastException.
        if (defaultValue instanceof String) {
            return mPrefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return mPrefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mPrefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mPrefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mPrefs.getLong(key, (Long) defaultValue);
        }

        return null;
    }

    /**
     * Remove a specified preference from the sharedPreferences
     * storage file.
     *
     * @param key Preference to clear
     */
    public static void removePreference(String key) {
        SharedPreferences mPrefs = getPrefs();

        final SharedPreferences.Editor edt = mPrefs.edit();
        edt.remove(key);

        EditorApplier.applyEditor(edt);
    }

    /**
     * Set a value to the sharedPreferences
     *
     * @param key Name to search for
     * @param value New Value
     */
    public static void putPreference(String key, Object value) {
        SharedPreferences mPrefs = getPrefs();

        final SharedPreferences.Editor edt = mPrefs.edit();
        if (value instanceof String) {
            edt.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edt.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edt.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edt.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edt.putLong(key, (Long) value);
        } else { // 其他情况做String类型的转化
            // Other objects are stored as their toString text, so reading them back needs a String
            // default.
            edt.putString(key, value.toString());
        }

        EditorApplier.applyEditor(edt);
    }

    private static class EditorApplier {
        /**
         * Looked up once, when EditorApplier is first used; it stays null if Editor has no apply
         * method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        /**
         * apply writes to disk asynchronously. If apply is missing or its reflective call throws,
         * commit writes synchronously instead.
         */
        public static void applyEditor(final SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (InvocationTargetException unused) {
                // fall through
            } catch (IllegalAccessException unused) {
                // fall through
            } catch (IllegalArgumentException e) {
            }
            editor.commit();
        }
    }

}
