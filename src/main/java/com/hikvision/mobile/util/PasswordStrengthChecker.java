/*
 * Static checks with no state; null is rejected (false or level 0) by every check except isEmpty,
 * which treats it as empty. Format and strength are separate: isValidPasswordFormat limits length
 * and characters, while getPasswordLevel only counts kinds of characters and sets no upper length
 * or character limit, so a caller that needs both must call both.
 */
package com.hikvision.mobile.util;

import android.text.TextUtils;

/**
 * Input checks for the account screens: password format and strength, mobile numbers, SMS
 * validate codes, and text that must not hold special characters.
 */
public class PasswordStrengthChecker {

    /**
     * 密码长度范围
     */
    private static final int PASSWORD_MIN_LENGTH = 6;
    /**
     * Only the format check uses the upper bound; getPasswordLevel has none.
     */
    private static final int PASSWORD_MAX_LENGTH = 16;

    /**
     * 密码可用的符号（半角，不含空格）
     */
    private static final String PASSWORD_SYMBOLS = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";

    /**
     * 短信验证码位数
     */
    private static final int VALIDATE_CODE_LENGTH = 4;

    /**
     * 普通文字中允许的标点（半角和全角），其余非字母、数字、空白的字符都算特殊字符
     */
    private static final String ALLOWED_PUNCTUATION = ",.!?;:'\"()-_@#+=/，。！？、；：“”‘’（）《》…—";

    /**
     * Password strength: 0 risk, 1 weak, 2 middle, 3 strong. Shorter than 6 characters, or made of
     * one kind of character only (digits, lower case, upper case or symbols), is risk. Two kinds
     * are weak, or middle from 8 characters; three or more kinds are middle, or strong from 8
     * characters. For example "123456" is 0, "abc123" 1, "abcd1234" 2 and "Abcd1234" 3.
     */
    public static int getPasswordLevel(String password) {
        // Length is checked before kinds, so "Ab1!", with four kinds, is still 0.
        if (TextUtils.isEmpty(password) || password.length() < PASSWORD_MIN_LENGTH) {
            return 0;
        }
        boolean hasDigit = false;
        boolean hasLower = false;
        boolean hasUpper = false;
        boolean hasSymbol = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else if (c >= 'a' && c <= 'z') {
                hasLower = true;
            } else if (c >= 'A' && c <= 'Z') {
                hasUpper = true;
            } else {
                // Anything outside the ASCII letters and digits counts as a symbol here, spaces
                // and Chinese characters included, though the format check rejects those.
                hasSymbol = true;
            }
        }
        // Counts kinds, not characters: "aaaaaa1" has only 2.
        int kinds = (hasDigit ? 1 : 0) + (hasLower ? 1 : 0) + (hasUpper ? 1 : 0) + (hasSymbol ? 1 : 0);
        boolean longEnough = password.length() >= 8;
        // The password is not empty here, so kinds is at least 1 and <= 1 means exactly one kind.
        if (kinds <= 1) {
            return 0;
        } else if (kinds == 2) {
            return longEnough ? 2 : 1;
        } else {
            return longEnough ? 3 : 2;
        }
    }

    /**
     * 密码格式：6-16位，只能是字母、数字和半角符号
     */
    public static boolean isValidPasswordFormat(String password) {
        // Length is counted in chars. Everything outside the ASCII letters, digits and
        // PASSWORD_SYMBOLS fails, so spaces and full-width characters are rejected.
        if (password == null || password.length() < PASSWORD_MIN_LENGTH
                || password.length() > PASSWORD_MAX_LENGTH) {
            return false;
        }
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Explicit ASCII ranges instead of Character.isLetterOrDigit, which would also accept
            // Chinese and full-width characters.
            boolean isLetterOrDigit = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            if (!isLetterOrDigit && PASSWORD_SYMBOLS.indexOf(c) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 手机号：11位数字，以1开头。前后空格不计。
     */
    public static boolean isMobileNumber(String number) {
        if (number == null) {
            return false;
        }
        // matches needs the whole string to fit, so "10000000000" passes while "20000000000" and a
        // 12-digit number fail.
        return number.trim().matches("^1[0-9]{10}$");
    }

    /**
     * 短信验证码：4位数字。前后空格不计。
     */
    public static boolean checkValidateCode(String code) {
        if (code == null) {
            return false;
        }
        String text = code.trim();
        // Checked after trimming, and length comes first, so "12345" fails before the regex runs;
        // "0123" passes because leading zeros are kept.
        return text.length() == VALIDATE_CODE_LENGTH && text.matches("^[0-9]+$");
    }

    /**
     * Whether the text holds a character other than letters (Chinese included), digits, white
     * space and ordinary punctuation, e.g. an emoji or one of < > & \ | ~.
     */
    public static boolean containsSpecialChar(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Character.isLetterOrDigit accepts letters of any script, so Chinese text and
            // full-width digits pass. An emoji is a surrogate pair, and neither half is a letter,
            // a digit or listed punctuation.
            if (Character.isLetterOrDigit(c) || Character.isWhitespace(c)) {
                continue;
            }
            if (ALLOWED_PUNCTUATION.indexOf(c) >= 0) {
                continue;
            }
            // Returns at the first offending character instead of scanning the rest.
            return true;
        }
        return false;
    }

    /**
     * null、空串或只有空白
     */
    public static boolean isEmpty(String text) {
        // trim removes only characters up to U+0020, so a full-width space counts as content.
        return text == null || text.trim().length() == 0;
    }
}
