// Part of the local replacement of the Google Drive server (see LocalDriveServer): evaluates the Drive v3
// search syntax that this app's queries use: clauses joined by and / or / not and parentheses;
// 'id' in parents; name, mimeType, trashed compared with = or !=; name contains '...';
// appProperties / properties has { key='k' and value='v' }.
package com.google.api.services.drive.local;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class DriveQuery {
    private final List<String> tokens = new ArrayList<>();
    private int pos;
    private JSONObject file;

    private DriveQuery(String query) {
        tokenize(query);
    }

    /** True when the file's metadata matches the query; an empty query matches every file. */
    static boolean matches(String query, JSONObject file) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        DriveQuery q = new DriveQuery(query);
        q.file = file;
        boolean result = q.orExpr();
        if (q.pos != q.tokens.size()) {
            throw new IllegalArgumentException("Invalid query: " + query);
        }
        return result;
    }

    private void tokenize(String s) {
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder sb = new StringBuilder("'");
                i++;
                while (i < s.length() && s.charAt(i) != '\'') {
                    if (s.charAt(i) == '\\' && i + 1 < s.length()) {
                        i++;
                    }
                    sb.append(s.charAt(i++));
                }
                i++;
                tokens.add(sb.toString());
            } else if (c == '!' && i + 1 < s.length() && s.charAt(i + 1) == '=') {
                tokens.add("!=");
                i += 2;
            } else if ("=(){}".indexOf(c) >= 0) {
                tokens.add(String.valueOf(c));
                i++;
            } else {
                int start = i;
                while (i < s.length() && !Character.isWhitespace(s.charAt(i)) && "=(){}'!".indexOf(s.charAt(i)) < 0) {
                    i++;
                }
                tokens.add(s.substring(start, i));
            }
        }
    }

    private String peek() {
        return pos < tokens.size() ? tokens.get(pos) : "";
    }

    private String next() {
        if (pos >= tokens.size()) {
            throw new IllegalArgumentException("Query ends too early");
        }
        return tokens.get(pos++);
    }

    private void expect(String token) {
        String t = next();
        if (!t.equalsIgnoreCase(token)) {
            throw new IllegalArgumentException("Expected " + token + " but found " + t);
        }
    }

    private static String literal(String token) {
        if (!token.startsWith("'")) {
            throw new IllegalArgumentException("Expected a quoted value but found " + token);
        }
        return token.substring(1);
    }

    private boolean orExpr() {
        boolean value = andExpr();
        while (peek().equalsIgnoreCase("or")) {
            next();
            value |= andExpr();
        }
        return value;
    }

    private boolean andExpr() {
        boolean value = unary();
        while (peek().equalsIgnoreCase("and")) {
            next();
            value &= unary();
        }
        return value;
    }

    private boolean unary() {
        if (peek().equalsIgnoreCase("not")) {
            next();
            return !unary();
        }
        if (peek().equals("(")) {
            next();
            boolean value = orExpr();
            expect(")");
            return value;
        }
        return clause();
    }

    private boolean clause() {
        String first = next();
        if (first.startsWith("'")) {
            expect("in");
            expect("parents");
            JSONArray parents = file.optJSONArray("parents");
            for (int i = 0; parents != null && i < parents.length(); i++) {
                if (literal(first).equals(parents.optString(i))) {
                    return true;
                }
            }
            return false;
        }
        String op = next();
        if (op.equalsIgnoreCase("has")) {
            expect("{");
            expect("key");
            expect("=");
            String key = literal(next());
            expect("and");
            expect("value");
            expect("=");
            String value = literal(next());
            expect("}");
            JSONObject map = file.optJSONObject(first);
            return map != null && value.equals(map.optString(key, null));
        }
        String operand = next();
        // A field that Drive does not know is read as an empty string here, instead of being
        // rejected as an invalid query.
        String actual = first.equals("trashed") ? String.valueOf(file.optBoolean("trashed")) : file.optString(first, "");
        String expected = operand.startsWith("'") ? literal(operand) : operand;
        switch (op.toLowerCase()) {
            case "=":
                return actual.equals(expected);
            case "!=":
                return !actual.equals(expected);
            case "contains":
                // contains is a plain substring test here, while Drive itself matches name terms
                // by prefix only.
                return actual.contains(expected);
            // Comparisons such as < or > on times, which Drive accepts, end up here and throw.
            default:
                throw new IllegalArgumentException("Unsupported operator " + op);
        }
    }
}
