/*
 * Reindents a JSON string in a single pass over its characters. After each comma and each opening
 * bracket, and before each closing bracket, it adds a newline plus four spaces per nesting level.
 * Quoted strings are copied unchanged, with isUnescapedQuote finding where each one ends, and
 * indent builds the padding.
 */
package com.obvadex.ad.util;

/**
 * JSON 格式化（格式化成友好的阅读格式）
 */

public class JsonFormatter {

    private static final String INDENT = "    ";

    public static String format(String src) {
        try{
            char ch;
            char[] chars = src.toCharArray();
            StringBuilder result = new StringBuilder();
            int level = 0;

            for (int i = 0; i < chars.length; i++) {
                ch = chars[i];
                if (ch == '"') {
                    result.append(chars[i]);
                    // Copies up to the closing quote. A quote preceded by an odd number of
                    // backslashes is escaped and is copied as part of the string; for example, in
                    // "a\"b" the middle quote has one backslash and doesn't end it.
                    for (i = i + 1; i < chars.length; i++) {
                        if (chars[i] == '"' && isUnescapedQuote(chars, i - 1)) break;
                        result.append(chars[i]);
                    }
                    // 字符串未闭合时直接结束
                    if (i < chars.length) {
                        result.append(chars[i]);
                    }
                    continue;
                }

                if (ch == ',') {
                    result.append(',');
                    result.append('\n');
                    result.append(indent(level));
                    continue;
                }

                if (ch == '{' || ch == '[') {
                    level++;
                    result.append(chars[i]);
                    result.append('\n');
                    result.append(indent(level));
                    continue;
                }

                if (ch == '}' || ch == ']') {
                    // Unbalanced input can push level below zero; indent then returns an empty
                    // string, because its loop never runs.
                    level--;
                    result.append('\n');
                    result.append(indent(level));
                    result.append(chars[i]);
                    continue;
                }

                result.append(chars[i]);
            }

            return result.toString();
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reached only after a caught exception, such as a null src, so the input is returned
        // unchanged.
        return src;
    }

    /**
     * 引号前的反斜杠个数是否为偶数（即引号未被转义）
     */
    private static boolean isUnescapedQuote(char[] chars, int index) {
        int backslashCount = 0;

        // Counts the run of backslashes ending at index. For example, \\" has two, an even count,
        // so the quote does close the string.
        while (index >= 0) {
            if (chars[index] != '\\') break;
            backslashCount++;
            index--;
        }

        return backslashCount % 2 == 0;
    }

    /**
     * 拼接缩进
     */
    private static String indent(int level) {
        StringBuilder indentBuffer = new StringBuilder();

        for (int i = 0; i < level; i++) {
            indentBuffer.append(INDENT);
        }

        return indentBuffer.toString();
    }
}
