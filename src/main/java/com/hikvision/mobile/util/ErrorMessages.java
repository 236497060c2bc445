/*
 * Turns a numeric status code into a fixed, human-readable message through a single static lookup.
 * The one method takes an int and selects a case label in one large switch, which assigns the
 * matching string literal; codes without a label fall to a default branch that builds a message
 * containing the code itself. There are no fields, so repeated or concurrent calls share nothing,
 * and each result depends only on the argument. Several codes map to identical text and a few map
 * to the empty string, so a returned message cannot be traced back to a single code.
 */
package com.hikvision.mobile.util;

/**
 * The class declares no constructor, so Java supplies a public no-argument one. An instance adds
 * nothing, because the only method is static and reads no fields; callers reach it through the
 * class name.
 */
public class ErrorMessages {
    /**
     * Returns a message for errorCode and never returns null: each case label assigns a string
     * literal and the default assigns a concatenation, so every path through the switch leaves a
     * non-null value. Any int is accepted, including zero and negatives, with no range check;
     * unlabelled codes are described by the default branch rather than rejected. For example,
     * getErrorMessage(370002) matches that label and returns "parameter error".
     */
    public static String getErrorMessage(int errorCode) {
        // This starting empty string is overwritten on every path, because the default branch also
        // assigns. It would only become the result if the default branch were removed. In that
        // case unknown codes would silently return the same empty string that several listed codes
        // already return, and callers could not tell the two situations apart.
        String errorMessage = "";
        // Java matches an int switch by the label's value, not by its position, so the order of
        // the cases below does not affect which one runs; 369999 is listed after 370099 and still
        // matches normally. Every label must be a distinct compile-time constant, so adding a case
        // for a code that already appears causes a compile error rather than overriding the
        // earlier case.
        switch (errorCode) {
            // Each case assigns and then breaks. If a break were dropped, execution would fall
            // through into the next case, whose assignment would replace the value; without the
            // break below, 389995 would run on into the 389996 assignment and return that text
            // instead. Unicode escapes (a backslash, the letter u and four hex digits) are
            // converted into characters before the code is parsed, so they yield the same strings
            // as characters typed directly.
            case 389995:
                errorMessage = "\u53d6\u6d41\u8d85\u65f6";
                break;
            // Plain ASCII letters and a space come before the escapes in this literal. A literal
            // may mix the two forms freely, and the result is one ordinary String with the ASCII
            // part kept verbatim at its start.
            case 389996:
                errorMessage = "CAS \u4e91\u5b58\u50a8\u5730\u5740\u4e3a\u7a7a";
                break;
            case 389997:
                errorMessage = "CAS \u5934\u6570\u636e\u4e3a0";
                break;
            // The escape sequence for 389998 appears unchanged under label 320100 further down, so
            // both codes return the identical string.
            case 389998:
                errorMessage = "\u6ca1\u6709\u521d\u59cb\u5316";
                break;
            case 389999:
                errorMessage = "\u672a\u77e5\u9519\u8bef";
                break;
            // No label exists for 390000, which sits between 389999 and this case. That value
            // therefore goes to the default branch and comes back with the number embedded, even
            // though its neighbours on both sides are listed.
            case 390001:
                errorMessage = "\u53d6\u6d41\u51fa\u9519";
                break;
            case 395451:
                errorMessage = "\u4e0d\u652f\u6301\u7684\u7801\u6d41\u7c7b\u578b";
                break;
            case 399997:
                errorMessage = "\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u53d6\u6d41\u4e2d\u65ad";
                break;
            // Codes 200000 and 1048576 map to the empty string instead of falling to the default.
            // For them the method returns a zero-length result rather than a message naming the
            // code. A caller that tests the result with isEmpty() will therefore treat these two
            // codes differently from codes that have no label.
            case 200000:
                errorMessage = "";
                break;
            // 1048576 is the largest label in the switch and still fits easily in an int, so it
            // needs no special handling. Like 200000 above, it returns an empty string.
            case 1048576:
                errorMessage = "";
                break;
            // Codes 400000, 410000 and 320000 use byte-for-byte the same escape sequence, so all
            // three return an identical string. To tell them apart, compare the numeric code the
            // caller already holds, not the message.
            case 400000:
                errorMessage = "\u6ca1\u6709\u9519\u8bef";
                break;
            case 400001:
                errorMessage = "\u53c2\u6570\u4e3a\u7a7a";
                break;
            // The escape sequence for 400002 is repeated exactly under label 110001, so those two
            // codes share one message.
            case 400002:
                errorMessage = "\u53c2\u6570\u9519\u8bef";
                break;
            // 400003, 102000 and 120002 carry the same escape sequence, so these three codes
            // return the same text. The message alone cannot show which of them occurred.
            case 400003:
                errorMessage = "\u8bbe\u5907\u4e0d\u5b58\u5728";
                break;
            // 400022, 400031 and 120006 all assign the same escape sequence, which includes an
            // escaped punctuation character partway through. Editing the text for one of them does
            // not change the other two, because each case holds its own copy of the literal.
            case 400022:
                errorMessage = "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc";
                break;
            case 400025:
                errorMessage = "\u4e0d\u652f\u6301\u5bf9\u8bb2";
                break;
            case 400029:
                errorMessage = "\u5185\u90e8SDK\u672a\u521d\u59cb\u5316\u6216\u672a\u91ca\u653e";
                break;
            case 400030:
                errorMessage = "JSON\u89e3\u6790\u9519\u8bef";
                break;
            case 400031:
                errorMessage = "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc";
                break;
            // The escape sequence here matches the one under 389995, so that code and this one
            // return the same string.
            case 400034:
                errorMessage = "\u53d6\u6d41\u8d85\u65f6";
                break;
            case 400035:
                errorMessage = "\u8bbe\u5907\u5df2\u52a0\u5bc6\uff0c\u8bf7\u8f93\u5165\u8bbe\u5907\u9a8c\u8bc1\u7801";
                break;
            case 400036:
                errorMessage = "\u8bbe\u5907\u9a8c\u8bc1\u7801\u8f93\u5165\u9519\u8bef";
                break;
            case 400037:
                errorMessage = "\u64ad\u653e\u753b\u9762\u51fa\u9519";
                break;
            // 400901, 102003 and 120007 share one escape sequence and return identical text. These
            // labels lie in three widely separated numeric ranges, yet give the same result.
            case 400901:
                errorMessage = "\u8bbe\u5907\u4e0d\u5728\u7ebf";
                break;

            case 410000:
                errorMessage = "\u6ca1\u6709\u9519\u8bef";
                break;
            // Labels 410001 through 410034 run without gaps, so every value in that span has its
            // own case and none reaches the default. Any new code inside the span would already
            // have a label, so it could only be changed, not added.
            case 410001:
                errorMessage = "\u7528\u6237\u540d\u4e3a\u7a7a";
                break;
            case 410002:
                errorMessage = "\u7528\u6237\u540d\u957f\u5ea6\u5c0f\u4e8e\u6700\u5c0f\u9650\u5236";
                break;
            case 410003:
                errorMessage = "\u7528\u6237\u540d\u5168\u4e3a\u4e0b\u5212\u7ebf\u6821\u9a8c";
                break;
            case 410004:
                errorMessage = "\u7528\u6237\u540d\u957f\u5ea6\u8d85\u51fa\u6700\u957f\u9650\u5236";
                break;
            // The escape sequence for 410005 is repeated under 101001, so both codes return the
            // same message.
            case 410005:
                errorMessage = "\u7528\u6237\u540d\u4e0d\u5408\u6cd5";
                break;
            case 410006:
                errorMessage = "\u7528\u6237\u540d\u5168\u4e3a\u6570\u5b57";
                break;
            case 410007:
                errorMessage = "\u5bc6\u7801\u4e3a\u7a7a";
                break;
            case 410008:
                errorMessage = "\u5bc6\u7801\u957f\u5ea6\u5c0f\u4e8e\u6700\u5c0f\u9650\u5236";
                break;
            case 410009:
                errorMessage = "\u5bc6\u7801\u957f\u5ea6\u8d85\u51fa\u6700\u957f\u9650\u5236";
                break;
            case 410010:
                errorMessage = "\u5bc6\u7801\u4e3a\u76f8\u540c\u5b57\u7b26";
                break;
            case 410011:
                errorMessage = "\u5bc6\u7801\u4e0d\u5408\u6cd5";
                break;
            case 410012:
                errorMessage = "\u65b0\u5bc6\u7801\u4e3a\u7a7a";
                break;
            case 410013:
                errorMessage = "\u65b0\u5bc6\u7801\u957f\u5ea6\u5c0f\u4e8e\u6700\u5c0f\u9650\u5236";
                break;
            case 410014:
                errorMessage = "\u65b0\u5bc6\u7801\u957f\u5ea6\u8d85\u51fa\u6700\u957f\u9650\u5236";
                break;
            case 410015:
                errorMessage = "\u65b0\u5bc6\u7801\u4e3a\u76f8\u540c\u5b57\u7b26";
                break;
            case 410016:
                errorMessage = "\u65b0\u5bc6\u7801\u4e0d\u5408\u6cd5";
                break;
            case 410017:
                errorMessage = "\u786e\u8ba4\u5bc6\u7801\u4e3a\u7a7a";
                break;
            case 410018:
                errorMessage = "\u5bc6\u7801\u4e0d\u76f8\u540c";
                break;
            case 410019:
                errorMessage = "\u7535\u8bdd\u53f7\u7801\u4e3a\u7a7a";
                break;
            case 410020:
                errorMessage = "\u7535\u8bdd\u53f7\u7801\u4e0d\u5408\u6cd5";
                break;
            case 410021:
                errorMessage = "\u624b\u673a\u53f7\u7801\u4e3a\u7a7a";
                break;
            case 410022:
                errorMessage = "\u624b\u673a\u53f7\u7801\u4e0d\u5408\u6cd5";
                break;
            case 410023:
                errorMessage = "\u9a8c\u8bc1\u7801\u4e3a\u7a7a";
                break;
            case 410024:
                errorMessage = "\u76d1\u63a7\u70b9\u540d\u79f0\u4e3a\u7a7a";
                break;
            case 410025:
                errorMessage = "\u76d1\u63a7\u70b9\u540d\u5b57\u4e0d\u5408\u6cd5";
                break;
            case 410026:
                errorMessage = "\u5e8f\u5217\u53f7\u4e3a\u7a7a";
                break;
            case 410027:
                errorMessage = "\u76d1\u63a7\u70b9\u4e0d\u5b58\u5728";
                break;
            case 410028:
                errorMessage = "\u8bbe\u5907\u5e8f\u5217\u53f7\u4e3a\u7a7a";
                break;
            case 410029:
                errorMessage = "\u76d1\u63a7\u70b9\u5bc6\u7801\u4e3a\u7a7a";
                break;
            case 410030:
                errorMessage = "\u5e8f\u5217\u53f7\u4e0d\u5408\u6cd5";
                break;
            case 410031:
                errorMessage = "\u90ae\u7bb1\u4e0d\u5408\u6cd5";
                break;
            case 410032:
                errorMessage = "\u90ae\u7bb1\u4e3a\u7a7a";
                break;
            case 410033:
                errorMessage = "\u8bbe\u5907\u4fe1\u606f\u4e3a\u7a7a";
                break;
            case 410034:
                errorMessage = "\u5ba1\u6838\u6ca1\u901a\u8fc7\u6216\u4e0d\u5728\u5206\u4eab\u65f6\u95f4\u5185";
                break;

            // 101xxx(\u7528\u6237)
            case 101001:
                errorMessage = "\u7528\u6237\u540d\u4e0d\u5408\u6cd5";
                break;
            case 101002:
                errorMessage = "\u7528\u6237\u540d\u5df2\u88ab\u5360\u7528";
                break;
            // Only some numbers between 101001 and 101060 have labels. Unlisted values such as
            // 101003 or 101050 go to the default branch and return the generic text with the code
            // embedded.
            case 101006:
                errorMessage = "\u624b\u673a\u53f7\u7801\u5df2\u7ecf\u88ab\u6ce8\u518c";
                break;
            case 101009:
                errorMessage = "\u7528\u6237\u540d\u4e0e\u624b\u673a\u4e0d\u5339\u914d";
                break;
            case 101010:
                errorMessage = "\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25";
                break;
            // The sequence for 101011 appears again under 105002, so these two codes return
            // identical strings.
            case 101011:
                errorMessage = "\u9a8c\u8bc1\u7801\u9519\u8bef";
                break;
            case 101013:
                errorMessage = "\u7528\u6237\u4e0d\u5b58\u5728";
                break;
            case 101019:
                errorMessage = "\u7528\u6237\u540d\u88ab\u591a\u6b21\u6ce8\u518c";
                break;
            case 101027:
                errorMessage = "\u5b58\u5728\u7684\u7528\u6237\u662f\u5b50\u7528\u6237";
                break;
            case 101041:
                errorMessage = "\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801\u8fc7\u4e8e\u9891\u7e41";
                break;
            case 101060:
                errorMessage = "\u672a\u7ed1\u5b9a\u624b\u673a\u53f7";
                break;
            // 102xxx(\u767b\u5f55\u548c\u8bbe\u5907\u7ba1\u7406)
            case 102000:
                errorMessage = "\u8bbe\u5907\u4e0d\u5b58\u5728";
                break;
            // Labels 102000 through 102013 are consecutive. Later labels in this range (102020,
            // 102030, 102050) leave gaps, and values such as 102014 or 102040 fall to the default.
            case 102001:
                errorMessage = "\u6444\u50cf\u673a\u4e0d\u5b58\u5728";
                break;
            case 102002:
                errorMessage = "\u6444\u50cf\u673a\u5df2\u88ab\u6dfb\u52a0";
                break;
            case 102003:
                errorMessage = "\u8bbe\u5907\u4e0d\u5728\u7ebf";
                break;
            case 102004:
                errorMessage = "\u8bbe\u5907\u5f02\u5e38";
                break;
            case 102005:
                errorMessage = "\u76d1\u63a7\u70b9\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a";
                break;
            case 102006:
                errorMessage = "\u76d1\u63a7\u70b9\u540d\u79f0\u4e0d\u5408\u6cd5";
                break;
            case 102007:
                errorMessage = "\u8bbe\u5907\u5e8f\u5217\u4e0d\u6b63\u786e";
                break;
            case 102008:
                errorMessage = "\u8bbe\u5907upnp\u529f\u80fd\u5f02\u5e38";
                break;
            case 102009:
                errorMessage = "\u8bbe\u5907\u8bf7\u6c42\u54cd\u5e94\u8d85\u65f6\u5f02\u5e38";
                break;
            case 102010:
                errorMessage = "\u5b50\u8d26\u6237\u4e0d\u80fd\u6dfb\u52a0\u8bbe\u5907";
                break;
            case 102011:
                errorMessage = "\u8bbe\u5907\u88abN1\uff0cR1\u5173\u8054\u4e86";
                break;
            case 102012:
                errorMessage = "\u8d8a\u6743\u67e5\u8be2\u522b\u4eba\u7684\u76d1\u63a7\u70b9";
                break;
            case 102013:
                errorMessage = "\u8be5\u7528\u6237\u7684\u8bbe\u5907\u88ab\u9650\u5236\u6dfb\u52a0";
                break;
            case 102020:
                errorMessage = "\u8bbe\u5907\u7248\u672c\u4e0d\u652f\u6301";
                break;
            case 102030:
                errorMessage = "\u8bbe\u5907\u4e0d\u652f\u6301";
                break;
            case 102050:
                errorMessage = "\u6444\u50cf\u5934\u5df2\u5206\u4eab";
                break;

            // This literal starts with a space before its first escape. The method returns the
            // text exactly as written, untrimmed, so the leading space is part of what a caller
            // compares or displays.
            case 105001:
                errorMessage = " \u8bbe\u5907\u5df2\u88ab\u522b\u4eba\u6dfb\u52a0";
                break;
            case 105002:
                errorMessage = "\u9a8c\u8bc1\u7801\u9519\u8bef";
                break;
            //110xxx\uff08access_token \u76f8\u5173\uff09
            case 110001:
                errorMessage = "\u53c2\u6570\u9519\u8bef";
                break;
            case 110002:
                // Several messages in this run keep ASCII identifiers such as access_token, appKey
                // and ip verbatim next to the escaped characters. Those words appear in the
                // returned string exactly as spelled here, including their capitalisation.
                errorMessage = "access_token\u5f02\u5e38";
                break;
            case 110003:
                errorMessage = "access_token\u8fc7\u671f";
                break;
            case 110004:
                errorMessage = "\u7528\u6237\u540d\u6216\u8005\u5bc6\u7801\u9519\u8bef";
                break;
            case 110005:
                errorMessage = "appKey\u5f02\u5e38";
                break;
            case 110006:
                errorMessage = "ip\u53d7\u9650";
                break;
            case 110007:
                errorMessage = "\u8c03\u7528\u6b21\u6570\u8fbe\u5230\u4e0a\u9650";
                break;
            case 110008:
                errorMessage = "\u7b7e\u540d\u9519\u8bef";
                break;
            case 110009:
                errorMessage = "\u7b7e\u540d\u53c2\u6570\u9519\u8bef";
                break;
            case 110010:
                errorMessage = "\u7b7e\u540d\u8d85\u65f6";
                break;
            // 110011 has no label, so it gets the default text even though 110001 to 110010 and
            // 110012 are all listed.
            case 110012:
                errorMessage = "\u8be5appkey\u4e0b\u5df2\u7ed1\u5b9a\u91cd\u590d\u7684\u7684userId\u6216phone\uff01";
                break;
            //120xxx\uff08\u8bbe\u5907\u670d\u52a1\uff09
            case 120001:
                // Labels 120001 through 120008 form one consecutive run and 120018 through 120024
                // another. Values from 120009 to 120017 have no case and produce the default text
                // with the code embedded.
                errorMessage = "\u901a\u9053\u4e0d\u5b58\u5728";
                break;
            case 120002:
                errorMessage = "\u8bbe\u5907\u4e0d\u5b58\u5728";
                break;
            case 120003:
                errorMessage = "\u786c\u4ef6\u7279\u5f81\u7801\u4e3a\u7a7a\uff0c\u7248\u672c\u8fc7\u4f4e";
                break;
            case 120004:
                errorMessage = "\u786c\u4ef6\u7279\u5f81\u7801\u68c0\u6d4b\u5931\u8d25\uff0c\u7248\u672c\u8fc7\u4f4e";
                break;
            case 120005:
                errorMessage = "\u786c\u4ef6\u7279\u5f81\u7801\u64cd\u4f5c\u5931\u8d25";
                break;
            case 120006:
                errorMessage = "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc";
                break;
            case 120007:
                errorMessage = "\u8bbe\u5907\u4e0d\u5728\u7ebf";
                break;
            case 120008:
                errorMessage = "\u8bbe\u5907\u54cd\u5e94\u8d85\u65f6";
                break;
            case 120018:
                errorMessage = "\u5f53\u524d\u7528\u6237\u4e0d\u62e5\u6709\u8be5\u8bbe\u5907";
                break;
            case 120019:
                errorMessage = "\u8bbe\u5907\u4e0d\u652f\u6301\u4e91\u5b58\u50a8\u670d\u52a1";
                break;
            case 120020:
                errorMessage = "\u8bbe\u5907\u672a\u88ab\u6dfb\u52a0";
                break;
            case 120021:
                errorMessage = "\u8bbe\u5907\u5728\u7ebf\uff0c\u4f46\u662f\u672a\u88ab\u7528\u6237\u6dfb\u52a0";
                break;
            case 120022:
                errorMessage = "\u8bbe\u5907\u5728\u7ebf\uff0c\u4f46\u662f\u88ab\u522b\u7684\u7528\u6237\u6dfb\u52a0";
                break;
            case 120023:
                errorMessage = "\u8bbe\u5907\u4e0d\u5728\u7ebf\uff0c\u4f46\u662f\u672a\u88ab\u7528\u6237\u6dfb\u52a0";
                break;
            case 120024:
                errorMessage = "\u8bbe\u5907\u4e0d\u5728\u7ebf\uff0c\u4f46\u662f\u88ab\u522b\u7684\u7528\u6237\u6dfb\u52a0";
                break;
            case 120031:
                // The line comment after this statement is also written in Unicode escapes. The
                // compiler converts escapes inside comments too, so any comment in this file
                // containing a backslash followed by u and anything other than four hex digits
                // would stop compilation.
                errorMessage = "\u8bbe\u5907\u5f00\u542f\u4e86\u7ec8\u7aef\u7ed1\u5b9a\uff0c\u672a\u7ed1\u5b9a\u5ba2\u6237\u7aef\u65e0\u6cd5\u53d6\u6d41"; //\u5f00\u542f\u4e86\u7ec8\u7aef\u7ed1\u5b9a
                break;

            //150000\uff08\u670d\u52a1\u5668\u5f02\u5e38\uff09
            case 149999:
                // 149999 is numerically below the 150000 it is listed beside. The surrounding
                // comments group cases only for reading and have no effect on which label matches.
                errorMessage = "\u6570\u636e\u5f02\u5e38";
                break;
            case 150000:
                errorMessage = "\u670d\u52a1\u5668\u5f02\u5e38";
                break;

            case 199999:
                errorMessage = "\u6ca1\u6709\u627e\u5230\u76f8\u5173\u5f55\u50cf\u6587\u4ef6";
                break;
            //201361
            case 201361:
                // 201361 through 201365 are consecutive. Values from 201366 to 201376 have no
                // label and fall to the default.
                errorMessage = "\u670d\u52a1\u5668\u62d2\u7edd\u8bbe\u5907\u5347\u7ea7\u8bf7\u6c42";
                break;
            //201362
            case 201362:
                errorMessage = "\u6ca1\u6709\u627e\u5230\u8bf7\u6c42\u7248\u672c";
                break;
            //201363
            case 201363:
                errorMessage = "\u4e0d\u9700\u8981\u5347\u7ea7";
                break;
            //201364
            case 201364:
                errorMessage = "\u6ca1\u6709\u5347\u7ea7\u670d\u52a1\u5668\u5728\u7ebf";
                break;
            //201365
            case 201365:
                errorMessage = "\u6240\u6709\u5347\u7ea7\u670d\u52a1\u5668\u90fd\u8fbe\u5230\u6700\u5927\u8d1f\u8f7d";
                break;

            //201377
            case 201377:
                // Labels run without gaps from 201377 to 201395. The first thirteen of them return
                // escaped text, while the last six return the empty string.
                errorMessage = "\u6b63\u5728\u5347\u7ea7";
                break;
            //201378
            case 201378:
                errorMessage = "\u5347\u7ea7\u5931\u8d25";
                break;
            //201379
            case 201379:
                // This message mixes the ASCII word FLASH with escaped characters; the uppercase
                // word is returned exactly as written.
                errorMessage = "\u5347\u7ea7\u5199FLASH\u5931\u8d25";
                break;
            //201380
            case 201380:
                errorMessage = "\u5347\u7ea7\u8bed\u8a00\u4e0d\u5339\u914d";
                break;
            //201381
            case 201381:
                errorMessage = "\u8f6f\u4ef6\u5347\u7ea7\u5e73\u53f0\u4e0d\u5339\u914d";
                break;
            //201382
            case 201382:
                errorMessage = "\u8f6f\u4ef6\u5347\u7ea7\u7a7a\u95f4\u4e0d\u5339\u914d";
                break;
            //201383
            case 201383:
                errorMessage = "\u8f6f\u4ef6\u5347\u7ea7\u5185\u5b58\u4e0d\u5339\u914d";
                break;
            //201384
            case 201384:
                errorMessage = "\u8f6f\u4ef6\u5347\u7ea7\u4e3b\u7c7b\u578b\u4e0d\u5339\u914d";
                break;
            //201385
            case 201385:
                errorMessage = "\u8f6f\u4ef6\u5347\u7ea7\u6b21\u7c7b\u578b\u4e0d\u5339\u914d";
                break;
            //201386
            case 201386:
                errorMessage = "\u6587\u4ef6\u4e2a\u6570\u503c\u65e0\u6548";
                break;
            //201387
            case 201387:
                errorMessage = "\u5347\u7ea7\u5305\u957f\u5ea6\u503c\u65e0\u6548";
                break;
            //201388
            case 201388:
                errorMessage = "\u8f6f\u4ef6\u5347\u7ea7\u6821\u9a8c\u548c\u9519\u8bef";
                break;
            //201389
            case 201389:
                errorMessage = "\u5347\u7ea7\u524d\u7aef\u6570\u5b57\u6444\u50cf\u673a\u5931\u8d25";
                break;
            //201390
            case 201390:
                // 201390 through 201395 each assign the empty string. Like 200000 and 1048576,
                // they return a zero-length result instead of the default's message, so a caller
                // that prints the result shows nothing for these six codes.
                errorMessage = "";
                break;
            //201391
            case 201391:
                errorMessage = "";
                break;
            //201392
            case 201392:
                errorMessage = "";
                break;
            //201393
            case 201393:
                errorMessage = "";
                break;
            //201394
            case 201394:
                errorMessage = "";
                break;
            //201395
            case 201395:
                errorMessage = "";
                break;
            //201536
            case 201536:
                // Labels 201536 to 201550 form one consecutive run with no gaps. Several of them
                // embed the ASCII prefix ftp in the returned text.
                errorMessage = "\u4e0b\u8f7d\u66f4\u65b0\u5305\u5931\u8d25";
                break;
            //201537
            case 201537:
                errorMessage = "\u8def\u5f84\u6216\u6587\u4ef6\u540d\u9519\u8bef";
                break;
            //201538
            case 201538:
                errorMessage = "\u4e0b\u8f7d\u53c2\u6570\u9519\u8bef";
                break;
            //201539
            case 201539:
                errorMessage = "ftp\u5efa\u7acb\u547d\u4ee4\u51fa\u9519";
                break;
            //201540
            case 201540:
                errorMessage = "ftp\u6267\u884c\u547d\u4ee4\u5931\u8d25";
                break;
            //201541
            case 201541:
                errorMessage = "ftp\u8fde\u63a5\u521d\u59cb\u5316\u5931\u8d25";
                break;
            //201542
            case 201542:
                errorMessage = "ftp\u5f02\u5e38\u4e2d\u65ad";
                break;
            //201543
            case 201543:
                errorMessage = "ftp select\u51fa\u9519";
                break;
            //201544
            case 201544:
                errorMessage = "ftp\u83b7\u53d6\u6570\u636e\u5957\u63a5\u5b57\u51fa\u9519";
                break;
            //201545
            case 201545:
                errorMessage = "ftp\u63a5\u6536\u6570\u636e\u51fa\u9519";
                break;
            //201546
            case 201546:
                errorMessage = "ftp\u7f13\u51b2\u533a\u51fa\u9519";
                break;
            //201547
            case 201547:
                errorMessage = "\u4e0b\u8f7d\u6587\u4ef6\u6821\u9a8c\u9519\u8bef";
                break;
            //201548
            case 201548:
                errorMessage = "ftp\u8fde\u63a5\u51fa\u9519";
                break;
            //201549
            case 201549:
                errorMessage = "ftp\u767b\u9646\u5931\u8d25";
                break;
            //201550
            case 201550:
                errorMessage = "ftp\u83b7\u53d6\u6587\u4ef6\u4fe1\u606f\u5931\u8d25";
                break;

            //310001\uff08\u641c\u7d22\u5f55\u50cf\u6587\u4ef6\uff09
            case 310001:
                // 310001 through 310012 are consecutive. The comment above groups them, but
                // matching depends only on each label's value.
                errorMessage = "\u6ca1\u6709\u5386\u53f2\u5f55\u50cf\u6587\u4ef6";
                break;

            case 310002:
                errorMessage = "ppvs\u9519\u8bef";
                break;

            case 310003:
                errorMessage = "\u64ad\u653e\u5e93\u53e5\u67c4\u4e3a\u7a7a";
                break;
            case 310004:
                errorMessage = "\u5df2\u7ecf\u5b8c\u6210\u64ad\u653e";
                break;
            case 310005:
                errorMessage = "\u6587\u4ef6\u8def\u5f84\u4e3a\u7a7a";
                break;
            case 310006:
                errorMessage = "\u6253\u5f00\u6587\u4ef6\u5931\u8d25";
                break;
            case 310007:
                // The ASCII word malloc stays verbatim inside this otherwise escaped message.
                errorMessage = "malloc\u7f13\u5b58\u4e3a\u7a7a";
                break;

            case 310008:
                errorMessage = "\u5199\u6587\u4ef6\u5931\u8d25";
                break;
            case 310009:
                errorMessage = "\u5f53\u524d\u6ca1\u6709\u64ad\u653e";
                break;
            case 310010:
                errorMessage = "\u6587\u4ef6\u53e5\u67c4\u4e3a\u7a7a";
                break;
            case 310011:
                errorMessage = "\u5199\u6587\u4ef6\u9519\u8bef\uff08\u4e3b\u8981\u4e3a\u4f20\u5165\u53c2\u6570\u9519\u8bef\uff09";
                break;
            case 310012:
                errorMessage = "\u8f6c\u5c01\u88c5\u5185\u90e8\u9519\u8bef";
                break;

            // 320000 to 320008 are listed, then 320011 onward. 320009 and 320010 have no case and
            // reach the default branch.
            case 320000:
                errorMessage = "\u6ca1\u6709\u9519\u8bef";
                break;
            case 320001:
                errorMessage = "\u8f93\u5165\u53c2\u6570\u975e\u6cd5";
                break;
            case 320002:
                errorMessage = "\u8c03\u7528\u987a\u5e8f\u4e0d\u5bf9";
                break;
            case 320003:
                errorMessage = "SDL \u65f6\u949f\u8bbe\u7f6e\u5931\u8d25";
                break;
            case 320004:
                errorMessage = "\u89c6\u9891\u89e3\u7801\u5931\u8d25";
                break;
            case 320005:
                errorMessage = "\u97f3\u9891\u89e3\u7801\u5931\u8d25";
                break;
            case 320006:
                errorMessage = "\u5206\u914d\u5185\u5b58\u5931\u8d25";
                break;
            case 320007:
                errorMessage = "\u6587\u4ef6\u64cd\u4f5c\u5931\u8d25";
                break;
            case 320008:
                errorMessage = "\u521b\u5efa\u7ebf\u7a0b\u4e8b\u4ef6\u7b49\u5931\u8d25";
                break;
            case 320011:
                errorMessage = "\u7f13\u51b2\u533a\u6ee1\uff0c\u8f93\u5165\u6d41\u5931\u8d25";
                break;
            case 320012:
                errorMessage = "\u521b\u5efa\u97f3\u9891\u8bbe\u5907\u5931\u8d25";
                break;
            case 320013:
                errorMessage = "\u8bbe\u7f6e\u97f3\u91cf\u5931\u8d25";
                break;
            case 320014:
                errorMessage = "\u53ea\u80fd\u5728\u64ad\u653e\u6587\u4ef6\u65f6\u624d\u80fd\u4f7f\u7528\u6b64\u63a5\u53e3";
                break;
            case 320015:
                errorMessage = "\u53ea\u80fd\u5728\u64ad\u653e\u6d41\u65f6\u624d\u80fd\u4f7f\u7528\u6b64\u63a5\u53e3";
                break;
            case 320016:
                errorMessage = "\u4e0d\u652f\u6301\uff0c";
                break;
            case 320017:
                errorMessage = "\u6ca1\u6709\u6587\u4ef6\u5934";
                break;
            case 320018:
                errorMessage = "\u89e3\u7801\u5668\u548c\u7f16\u7801\u5668\u7248\u672c\u4e0d\u5bf9\u5e94";
                break;

            case 320019:
                errorMessage = "\u521d\u59cb\u5316\u89e3\u7801\u5668\u5931\u8d25";
                break;
            case 320020:
                errorMessage = "\u6587\u4ef6\u592a\u77ed\u6216\u7801\u6d41\u65e0\u6cd5\u8bc6\u522b";
                break;
            case 320021:
                errorMessage = "\u521d\u59cb\u5316SDL \u65f6\u949f\u5931\u8d25";
                break;

            case 320022:
                errorMessage = "\u663e\u793a\u9519\u8bef";
                break;
            // 320023 has no label, so it gets the default text between the 320022 and 320024
            // cases.
            case 320024:
                errorMessage = "\u6253\u5f00\u6587\u4ef6\u9519\u8bef,\u6570\u636e\u7c7b\u578b\u4e3a\u6df7\u5408\u6d41";
                break;
            case 320025:
                errorMessage = "\u6253\u5f00\u6587\u4ef6\u9519\u8bef,\u6570\u636e\u7c7b\u578b\u4e3a\u89c6\u9891\u6d41";
                break;
            case 320026:
                errorMessage = "JPEG \u538b\u7f29\u9519\u8bef";
                break;
            case 320027:
                errorMessage = "\u4e0d\u652f\u6301\u6b64\u6587\u4ef6";
                break;
            case 320028:
                errorMessage = "\u63d0\u53d6\u89c6\u9891\u6570\u636e\u9519\u8bef";
                break;
            case 320029:
                errorMessage = "\u5bc6\u7801\u9519\u8bef";
                break;
            case 320030:
                errorMessage = "\u5173\u952e\u5e27\u9519\u8bef";
                break;
            case 320031:
                errorMessage = "\u9700\u8981\u66f4\u591a\u7684\u6570\u636e";
                break;
            case 320032:
                errorMessage = "\u65e0\u6548\u7aef\u53e3\u53f7";
                break;

            // 320099 to 320102 form a separate small run. Values from 320033 to 320098 fall to the
            // default.
            case 320099:
                errorMessage = "\u4f4d\u7f6e\u9519\u8bef";
                break;
            case 320100:
                errorMessage = "\u6ca1\u6709\u521d\u59cb\u5316";
                break;
            case 320101:
                errorMessage = "\u83b7\u5f97\u7aef\u53e3\u5931\u8d25";
                break;
            case 320102:
                errorMessage = "\u8bbe\u7f6e\u6587\u4ef6\u7ed3\u675f\u5931\u8d25";
                break;

            // Labels 360000 to 360007 are consecutive. After them, only 360013 and 360101 are
            // listed before the 361xxx run, so values in between use the default.
            case 360000:
                errorMessage = "\u5ba2\u6237\u7aef\u6ca1\u6709\u9519\u8bef";
                break;
            case 360001:
                errorMessage = "\u5ba2\u6237\u7aef\u8bf7\u6c42\u8d85\u65f6";
                break;
            case 360002:
                errorMessage = "\u670d\u52a1\u5668\u5904\u7406\u8bf7\u6c42\u8d85\u65f6";
                break;
            case 360003:
                errorMessage = "TTS\u7684\u8bbe\u5907\u7aef\u53d1\u751f\u9519\u8bef";
                break;
            case 360004:
                errorMessage = "TTS\u5185\u90e8\u53d1\u751f\u9519\u8bef";
                break;
            case 360005:
                errorMessage = "\u5ba2\u6237\u7aef\u53d1\u9001\u7684\u6d88\u606f\u9519\u8bef";
                break;
            case 360006:
                errorMessage = "\u5ba2\u6237\u7aef\u63a5\u6536\u53d1\u751f\u9519\u8bef";
                break;
            case 360007:
                errorMessage = "TTS\u5173\u95ed\u4e86\u4e0e\u5ba2\u6237\u7aef\u7684\u8fde\u63a5";
                break;
            case 360013:
                errorMessage = "\u8bbe\u5907\u5f00\u542f\u4e86\u9690\u79c1\u4fdd\u62a4";
                break;
            case 360101:
                errorMessage = "\u521b\u5efa\u5931\u8d25";
                break;
            // 361001 through 361019 and 361100 through 361106 are two consecutive runs. Each
            // literal in them ends with a parenthesised ASCII-free suffix that is part of the
            // returned string.
            case 361001:
                errorMessage = "\u8bf7\u6c42\u7b49\u5f85\u8d85\u65f6(\u5ba2\u6237\u7aef)";
                break;
            case 361002:
                errorMessage = "\u8fde\u63a5TTS\u5931\u8d25(\u5ba2\u6237\u7aef)";
                break;
            case 361003:
                errorMessage = "TTS\u4e0e\u8bbe\u5907\u7684\u8fde\u63a5\u5f02\u5e38\u4e2d\u65ad(\u670d\u52a1\u5668\u7aef)";
                break;
            case 361004:
                errorMessage = "TTS\u5185\u90e8\u5904\u7406\u5f02\u5e38(\u670d\u52a1\u5668\u7aef)";
                break;
            case 361005:
                errorMessage = "TTS\u63a5\u53d7\u5230\u7684\u6d88\u606f\u7c7b\u578b\u4e0d\u6b63\u786e(\u5ba2\u6237\u7aef)";
                break;
            case 361006:
                errorMessage = "\u5ba2\u6237\u7aef\u9700\u8981\u91cd\u5b9a\u5411(\u670d\u52a1\u5668\u8fd4\u56de)";
                break;
            case 361007:
                errorMessage = "\u5ba2\u6237\u7aef\u7684URL\u683c\u5f0f\u9519\u8bef(\u670d\u52a1\u5668\u8fd4\u56de)";
                break;
            case 361008:
                errorMessage = "TTS\u9a8c\u8bc1token\u5931\u8d25(\u670d\u52a1\u5668\u8fd4\u56de)";
                break;
            case 361009:
                errorMessage = "\u64cd\u4f5c\u7801\u6216\u4fe1\u4ee4\u5bc6\u94a5\u4e0e\u8bbe\u5907\u4e0d\u5339\u914d(\u670d\u52a1\u5668\u8fd4\u56de)";
                break;
            case 361010:
                errorMessage = "\u8bbe\u5907\u6b63\u5728\u5bf9\u8bb2\u4e2d(\u670d\u52a1\u5668\u8fd4\u56de)";
                break;
            case 361011:
                errorMessage = "TTS\u53d1\u9001\u6216\u63a5\u53d7\u8bbe\u5907\u4fe1\u4ee4\u8d85\u65f6(\u670d\u52a1\u5668\u8fd4\u56de)";
                break;
            case 361012:
                errorMessage = "\u8bbe\u5907\u4e0d\u5728\u7ebf(\u670d\u52a1\u5668\u8fd4\u56de)";
                break;
            case 361013:
                errorMessage = "\u8bbe\u5907\u5904\u4e8e\u9690\u79c1\u4fdd\u62a4\u72b6\u6001(\u670d\u52a1\u5668\u8fd4\u56de)";
                break;
            case 361014:
                errorMessage = "\u5ba2\u6237\u7aef\u521b\u5efa\u7ebf\u7a0b\u5931\u8d25(\u5ba2\u6237\u7aef)";
                break;
            case 361015:
                errorMessage = "\u5ba2\u6237\u7aef\u5904\u7406URL\u5931\u8d25(\u5ba2\u6237\u7aef)";
                break;
            case 361016:
                errorMessage = "\u5ba2\u6237\u7aef\u83b7\u53d6\u7684\u91cd\u5b9a\u5411URL\u9519\u8bef(\u5ba2\u6237\u7aef)";
                break;
            case 361017:
                errorMessage = "token\u65e0\u6743\u9650(\u670d\u52a1\u5668\u8fd4\u56de)";
                break;
            case 361018:
                errorMessage = "session\u4e0d\u5b58\u5728(\u670d\u52a1\u5668\u8fd4\u56de)";
                break;
            case 361019:
                errorMessage = "token\u8ba4\u8bc1\u7684\u5176\u4ed6\u9519\u8bef(\u670d\u52a1\u5668\u8fd4\u56de)";
                break;
            case 361100:
                errorMessage = "\u5ba2\u6237\u7aef\u51fd\u6570\u4f20\u53c2\u9519\u8bef(\u5ba2\u6237\u7aef)";
                break;
            case 361101:
                errorMessage = "\u5ba2\u6237\u7aef\u521b\u5efasocket\u51fa\u9519(\u5ba2\u6237\u7aef)";
                break;
            case 361102:
                errorMessage = "\u5ba2\u6237\u7aef\u63a5\u6536\u4fe1\u4ee4socket\u5f02\u5e38(\u5ba2\u6237\u7aef)";
                break;
            case 361103:
                errorMessage = "\u5ba2\u6237\u7aef\u53d1\u9001\u4fe1\u4ee4socket\u5f02\u5e38(\u5ba2\u6237\u7aef)";
                break;
            case 361104:
                errorMessage = "\u5ba2\u6237\u7aef\u83b7\u77e5TTS\u5173\u95ed\u4e86\u94fe\u63a5(\u5ba2\u6237\u7aef)";
                break;
            case 361105:
                errorMessage = "TTS\u8fd4\u56de\u7684\u4fe1\u4ee4\u7c7b\u578b\u9519\u8bef(\u5ba2\u6237\u7aef)";
                break;
            case 361106:
                errorMessage = "TTS\u54cd\u5e94\u4e2d\u7684result\u4e3a\u8d1f\u503c(\u5ba2\u6237\u7aef)";
                break;
            // The 3700xx messages are plain English, unlike most surrounding cases. A display
            // built from these results therefore switches language depending on the code.
            case 370001:
                errorMessage = "buf over flow";
                break;
            case 370002:
                errorMessage = "parameter error";
                break;
            case 370003:
                errorMessage = "call order error";
                break;
            case 370004:
                errorMessage = "memory not enough";
                break;
            case 370005:
                errorMessage = "open file error";
                break;
            case 370011:
                errorMessage = "memory error";
                break;
            case 370012:
                errorMessage = "not support";
                break;
            case 370099:
                errorMessage = "unknown error";
                break;
            // 369999 is written after 370099, but it matches normally because case order does not
            // matter in an int switch.
            case 369999:
                errorMessage = "not valid handle";
                break;
            // From here on, non-ASCII text is typed directly instead of escaped. These characters
            // come out right only if javac reads the file in the encoding it was saved in, for
            // example UTF-8 through the -encoding option. With a mismatched encoding, these
            // literals are garbled while the escaped ones above still compile to the intended
            // characters.
            case 370000:
                errorMessage = "没有错误no error";
                break;
            case 380000:
                errorMessage = "无错误";
                break;
            case 380001:
                errorMessage = "未知错误";
                break;
            case 380002:
                errorMessage = "报文参数错误";
                break;
            case 380003:
                errorMessage = "报文解析错误";
                break;
            case 380006:
                errorMessage = "非法命令";
                break;
            case 380007:
                errorMessage = "过时命令";
                break;
            case 380008:
                errorMessage = "错误命令";
                break;
            case 380011:
                errorMessage = "校验码错误";
                break;
            case 380016:
                errorMessage = "协议版本错误";
                break;
            case 380017:
                errorMessage = "协议版本过低";
                break;
            case 380018:
                errorMessage = "协议版本被禁止";
                break;
            case 380021:
                errorMessage = "序列号解析失败";
                break;
            case 380022:
                errorMessage = "序列号被禁止";
                break;
            case 380023:
                errorMessage = "序列号重复";
                break;
            case 380024:
                errorMessage = "相同序列号短时间内大量重复请求";
                break;
            case 380025:
                errorMessage = "序列号不再支持";
                break;
            case 380031:
                errorMessage = "本地无法响应";
                break;
            case 380032:
                errorMessage = "本地主动拒绝";
                break;
            case 380033:
                errorMessage = "无法接受请求";
                break;
            case 380034:
                errorMessage = "设备加密算法不匹配";
                break;
            case 380036:
                errorMessage = "设备类型错误";
                break;
            case 380037:
                errorMessage = "设备类型不再支持";
                break;
            case 380041:
                errorMessage = "设备无法响应";
                break;
            case 380042:
                errorMessage = "操作码错误";
                break;
            case 380043:
                errorMessage = "设备或平台未找到对应的加密算法";
                break;
            case 380044:
                errorMessage = "拒绝";
                break;
            case 380045:
                errorMessage = "没有可用资源";
                break;
            case 380046:
                errorMessage = "通道错";
                break;
            case 380047:
                errorMessage = "不支持的命令";
                break;
            case 380048:
                errorMessage = "没有权限";
                break;
            case 380049:
                errorMessage = "没有找到会话";
                break;
            case 380051:
                errorMessage = "该通道已在发流";
                break;
            case 380052:
                errorMessage = "取流地址重复";
                break;
            case 380053:
                errorMessage = "不支持的码流类型";
                break;
            case 380054:
                errorMessage = "不支持的传输方式";
                break;
            case 380055:
                // This literal ends with a space and a plus sign, as does the one for 380063. Both
                // are returned exactly as written.
                errorMessage = "连接预览流媒体服务器失败 +";
                break;
            case 380056:
                errorMessage = "查询设备公网出口地址失败";
                break;
            case 380057:
                errorMessage = "渠道nvr产生的未知错误";
                break;
            case 380061:
                errorMessage = "查找录像开始时间错";
                break;
            case 380062:
                errorMessage = "查找录像结束时间错";
                break;
            case 380063:
                errorMessage = "查找录像失败 +";
                break;
            case 380066:
                errorMessage = "不支持的回放类型";
                break;
            case 380067:
                errorMessage = "没有找到文件";
                break;
            case 380068:
                errorMessage = "开始时间错误";
                break;
            case 380069:
                errorMessage = "错误的结束时间";
                break;
            case 380070:
                errorMessage = "该时间段内没有录像";
                break;
            case 380071:
                errorMessage = "连接回放服务器端失败";
                break;
            case 380076:
                errorMessage = "不支持的语音编码类型";
                break;
            case 380077:
                errorMessage = "该通道已在对讲";
                break;
            case 380078:
                errorMessage = "和目的地址已有链接";
                break;
            case 380079:
                // 380079 returns English text while its neighbours return non-ASCII text.
                errorMessage = "not support talk";
                break;
            case 380080:
                errorMessage = "通道号错误";
                break;
            case 380081:
                errorMessage = "连接语音服务器失败";
                break;
            case 380082:
                errorMessage = "设备拒绝";
                break;
            case 380083:
                errorMessage = "设备资源受限";
                break;
            case 380086:
                errorMessage = "没有本地存储";
                break;
            case 380087:
                errorMessage = "正在格式化中";
                break;
            case 380088:
                errorMessage = "尝试格式化失败";
                break;
            case 380091:
                errorMessage = "服务器拒绝设备升级请求";
                break;
            case 380092:
                errorMessage = "没有找到请求版本";
                break;
            case 380093:
                errorMessage = "不需要升级";
                break;
            case 380094:
                errorMessage = "没有升级服务器在线";
                break;
            case 380095:
                errorMessage = "所有升级服务器都达到最大负载";
                break;
            case 380101:
                errorMessage = "正在软件升级";
                break;
            case 380102:
                errorMessage = "升级失败（包含未知错误）";
                break;
            case 380103:
                errorMessage = "升级写Flash失败";
                break;
            case 380104:
                errorMessage = "升级语言不匹配";
                break;
            case 380106:
                errorMessage = "密码更新失败，没有对应用户";
                break;
            case 380107:
                errorMessage = "密码跟新失败，原始密码错误";
                break;
            case 380108:
                errorMessage = "密码更新失败，新密码解密失败";
                break;
            case 380109:
                errorMessage = "密码更新失败，新密码不符合规则";
                break;
            case 380110:
                errorMessage = "更新密码失败，写flash失败";
                break;
            case 380111:
                errorMessage = "更新密码失败，其他原因";
                break;
            case 380116:
                errorMessage = "验证密码失败";
                break;
            case 380121:
                errorMessage = "请求的设备不在线";
                break;
            case 380122:
                errorMessage = "为了保护设备，拒绝请求";
                break;
            case 380123:
                errorMessage = "设备达到链接的客户端上限";
                break;
            case 380124:
                errorMessage = "要求客户端断开与设备连接";
                break;
            case 380125:
                errorMessage = "设备拒绝平台发送的客户端连接请求";
                break;
            case 380126:
                errorMessage = "CAS向验证中心验证用户权限失败";
                break;
            case 380127:
                errorMessage = "设备开启隐私保护";
                break;
            case 380128:
                errorMessage = "没有关联特征码";
                break;
            case 380131:
                errorMessage = "不支持的布撤防类型";
                break;
            case 380132:
                errorMessage = "布撤防失败";
                break;
            case 380133:
                errorMessage = "强制布撤防失败";
                break;
            case 380134:
                errorMessage = "需要强制布撤防";
                break;
            case 380141:
                errorMessage = "没有找到云存储服务器";
                break;
            case 380142:
                errorMessage = "用户未开通云存储";
                break;
            case 380145:
                errorMessage = "文件已到结尾";
                break;
            case 380146:
                errorMessage = "无效的session";
                break;
            case 380147:
                errorMessage = "无效的文件";
                break;
            case 380148:
                errorMessage = "未知的云存储类型";
                break;
            case 380149:
                errorMessage = "不支持的文件类型";
                break;
            // The literal for 380150 is character-for-character the same as the one for 380147, so
            // those two codes return identical strings.
            case 380150:
                errorMessage = "无效的文件";
                break;
            case 380151:
                errorMessage = "配额已满";
                break;
            case 380152:
                errorMessage = "文件已满";
                break;
            case 380155:
                errorMessage = "软件升级平台不匹配";
                break;
            case 380156:
                errorMessage = "软件升级空间不匹配";
                break;
            case 380157:
                errorMessage = "软件升级内存不匹配";
                break;
            case 380158:
                errorMessage = "软件升级主类型不匹配";
                break;
            case 380159:
                errorMessage = "软件升级次类型不匹配";
                break;
            case 380160:
                errorMessage = "文件个数值无效";
                break;
            case 380161:
                errorMessage = "升级包长度值无效";
                break;
            case 380162:
                errorMessage = "软件升级校验和错误";
                break;
            case 380163:
                errorMessage = "升级前端数据摄像机失败";
                break;
            case 380164:
                errorMessage = "没有资源";
                break;
            // The text for 380165 matches the one under 380048 exactly. Likewise, 380168 matches
            // 380201, so each of these pairs shares one message.
            case 380165:
                errorMessage = "没有权限";
                break;
            case 380166:
                errorMessage = "正在重启";
                break;
            case 380167:
                errorMessage = "没有内存";
                break;
            case 380168:
                errorMessage = "参数错误";
                break;
            case 380169:
                errorMessage = "升级包头部数据错误";
                break;
            case 380170:
                errorMessage = "下载失败";
                break;
            case 380171:
                errorMessage = "路径或文件名错误";
                break;
            case 380172:
                errorMessage = "下载参数错误";
                break;
            case 380173:
                errorMessage = "ftp建立命令出错";
                break;
            case 380174:
                errorMessage = "ftp执行命令失败";
                break;
            case 380175:
                errorMessage = "ftp连接初始化失败";
                break;
            case 380176:
                errorMessage = "ftp异常中断";
                break;
            case 380177:
                errorMessage = "ftp select出错";
                break;
            case 380178:
                errorMessage = "ftp获取数据套接字出错";
                break;
            case 380179:
                errorMessage = "ftp接收数据出错";
                break;
            case 380180:
                errorMessage = "ftp缓冲区出错";
                break;
            case 380181:
                errorMessage = "下载文件校验失败";
                break;
            case 380182:
                errorMessage = "ftp 连接出错";
                break;
            case 380183:
                errorMessage = "ftp 登陆失败";
                break;
            case 380184:
                errorMessage = "ftp获取文件信息失败";
                break;
            case 380186:
                errorMessage = "设备本地抓图失败";
                break;
            case 380187:
                errorMessage = "图片缓存申请失败";
                break;
            case 380188:
                errorMessage = "PMS域名解析错误";
                break;
            case 380189:
                errorMessage = "PMS连接失败";
                break;
            case 380190:
                errorMessage = "创建PMS报文错误";
                break;
            case 380191:
                errorMessage = "PMS发送数据错误";
                break;
            case 380192:
                errorMessage = "PMS接收数据错误";
                break;
            case 380193:
                errorMessage = "PMS应答报文解析错误";
                break;
            case 380194:
                errorMessage = "获取URL失败";
                break;
            // Labels 380200 to 380205 are consecutive, and 380207 to 380229 form the next run.
            // 380206 is not listed and falls to the default.
            case 380200:
                errorMessage = "客户端错误号";
                break;
            case 380201:
                errorMessage = "参数错误";
                break;
            case 380202:
                errorMessage = "分配资源失败";
                break;
            case 380203:
                errorMessage = "发送错误";
                break;
            case 380204:
                errorMessage = "接收错误, 对方断开连接所致";
                break;
            case 380205:
                errorMessage = "解析报文错误";
                break;
            case 380207:
                errorMessage = "初始化Socket失败";
                break;
            case 380208:
                errorMessage = "创建socket失败";
                break;
            case 380209:
                errorMessage = "连接服务器失败";
                break;
            case 380210:
                // 380210, 380214 and 380219 return English text inside an otherwise non-ASCII
                // block. 380210 includes a library file name verbatim.
                errorMessage = "libCASClient.dll not init";
                break;
            case 380211:
                errorMessage = "超过CASCLIENT库支持的最大数";
                break;
            case 380212:
                errorMessage = "信令发送超时";
                break;
            case 380213:
                errorMessage = "信令接收超时，超时时间内信令没有回应";
                break;
            case 380214:
                errorMessage = "create data packet failed";
                break;
            case 380215:
                errorMessage = "解析数据包错误";
                break;
            case 380216:
                errorMessage = "用户中途强行退出";
                break;
            case 380217:
                errorMessage = "获取本地端口错误";
                break;
            case 380218:
                errorMessage = "base64编码出错";
                break;
            case 380219:
                errorMessage = "base64 decode failed";
                break;
            case 380220:
                errorMessage = "接收数据错误";
                break;
            case 380221:
                errorMessage = "AES加密出错";
                break;
            case 380222:
                errorMessage = "AES解密出错";
                break;
            case 380223:
                errorMessage = "不支持的操作";
                break;
            case 380224:
                errorMessage = "p2p打洞失败";
                break;
            case 380225:
                errorMessage = "发送打洞包失败";
                break;
            case 380226:
                errorMessage = "用户强制中止取流过程";
                break;
            case 380227:
                errorMessage = "缓冲区满";
                break;
            case 380228:
                errorMessage = "初始化ssl失败";
                break;
            case 380229:
                errorMessage = "ssl连接失败";
                break;
            case 380249:
                errorMessage = "认证的其他错误";
                break;
            case 380250:
                errorMessage = "认证的数据库错误";
                break;
            case 380251:
                errorMessage = "认证的参数错误";
                break;
            case 380252:
                errorMessage = "认证的执行异常";
                break;
            case 380253:
                errorMessage = "认证的session不正常";
                break;
            case 380254:
                errorMessage = "认证的缓存异常";
                break;
            case 380255:
                errorMessage = "认证的无权限";
                break;
            // The literals for 380260 through 380264 each begin with a less-than sign. It is
            // returned verbatim as the first character of the string, not stripped or treated
            // specially.
            case 380260:
                errorMessage = "<添加的摄像机和设备不在同一局域网";
                break;
            case 380261:
                errorMessage = "<添加的摄像机被其他设备关联或超时";
                break;
            case 380262:
                errorMessage = "<添加摄像机的密码错误";
                break;
            case 380263:
                errorMessage = "<删除摄像机失败";
                break;
            case 380264:
                errorMessage = "<设备添加的摄像机已满";
                break;
            case 380271:
                errorMessage = "不支持的探测器类型";
                break;
            case 380413:
                errorMessage = "dba或数据库连接错误";
                break;
            case 380414:
                errorMessage = "留言文件已满";
                break;
            case 380415:
                errorMessage = "留言文件已存在";
                break;
            case 380416:
                errorMessage = "文件名格式错误";
                break;
            case 380417:
                errorMessage = "无权限访问该文件";
                break;
            case 380418:
                errorMessage = "获取文件失败";
                break;
            case 380419:
                errorMessage = "文件不存在";
                break;
            case 380420:
                errorMessage = "下载文件失败";
                break;
            case 380421:
                errorMessage = "未收到Manager回应";
                break;
            // Each literal from 380500 to 380518 begins with a space, and the run is consecutive
            // with no gaps. The method returns the space as part of the message.
            case 380500:
                errorMessage = " 正在调用预置点，键控动作无效";
                break;
            case 380501:
                errorMessage = " 当前正在声源定位";
                break;
            case 380502:
                errorMessage = " 键控动作超时(当前正在轨迹巡航)";
                break;
            case 380503:
                errorMessage = " 当前预置点信息无效";
                break;
            case 380504:
                errorMessage = " 该预置点已是当前位置";
                break;
            case 380505:
                errorMessage = " 开启声源定位，不允许调用预置点";
                break;
            case 380506:
                errorMessage = " 当前正在调用预置点";
                break;
            case 380507:
                errorMessage = " 当前正在开启隐私遮蔽";
                break;
            case 380508:
                errorMessage = " 当前正在关闭隐私遮蔽";
                break;
            case 380509:
                errorMessage = " 云台当前操作失败";
                break;
            case 380510:
                errorMessage = " 当前预置点超过最大个数";
                break;
            case 380511:
                errorMessage = " 设备处于隐私遮蔽状态（关闭了镜头，再去操作云台相关）";
                break;
            case 380512:
                errorMessage = " 设备正在镜像操作（设备镜像要几秒钟，防止频繁镜像操作）";
                break;
            case 380513:
                errorMessage = " 设备正在键控动作（上下左右）(一个客户端在上下左右控制，另外一个在开其它东西)";
                break;
            case 380514:
                errorMessage = " 设备处于语音对讲状态(区别以前的语音对讲错误码，云台单独列一个）";
                break;
            case 380515:
                errorMessage = " 设备云台旋转到达上限位";
                break;
            case 380516:
                errorMessage = " 设备云台旋转到达下限位";
                break;
            case 380517:
                errorMessage = " 设备云台旋转到达左限位";
                break;
            case 380518:
                errorMessage = " 设备云台旋转到达右限位";
                break;
            // 381101 to 381103 and 382101 to 382103 mirror each other in their last three digits.
            // Each is still a separate label with its own literal.
            case 381101:
                errorMessage = "视频socket 错误";
                break;
            case 381102:
                errorMessage = "视频流接收错误";
                break;
            case 381103:
                errorMessage = "视频流发送错误";
                break;
            case 382101:
                errorMessage = "音频socket 错误";
                break;
            case 382102:
                errorMessage = "音频流接收错误";
                break;
            case 382103:
                errorMessage = "音频流发送错误";
                break;
            // 383100 and 383200 are isolated labels. Values around them, such as 383101, reach the
            // default.
            case 383100:
                errorMessage = "回放完成";
                break;
            case 383200:
                errorMessage = "服务器返回的结束标志，表示真正结束";
                break;

            // Negative codes match like any other int. This is the only negative label, so other
            // negative values reach the default; for example, -1 returns the generic text with -1
            // between its parentheses.
            case -1002:
                errorMessage = "设备已加密，请输入设备验证码";
                break;

            // Unlisted codes get a fixed prefix, then the decimal code, then a closing
            // parenthesis. String concatenation formats the int with Integer.toString, so 12345
            // appears as 12345 and Integer.MIN_VALUE as -2147483648 without overflow. Because the
            // code is embedded, these results differ for each code, unlike the shared texts above.
            default:
                errorMessage = "未知错误（" + errorCode + "）";
                break;
        }
        // The method has a single return after the switch instead of one in each case, which is
        // why every case needs its break. The value returned is whatever the last executed
        // assignment stored.
        return errorMessage;
    }
}
