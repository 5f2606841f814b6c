/*
 * Turns an integer connection status code into a short lowercase name, returning "unknown" for any
 * code outside the twelve listed.
 */
package net.syravo.util;

public class ConnectionStatusNames {

    /**
     * Codes with no branch, such as 1, 2, 3, 9, 11, 12 or any negative value, fall through to
     * "unknown".
     */
    public static String statusCodeToString(int statusCode) {
        if (0 == statusCode) {
            return "success";
        } else if (4 == statusCode) {
            return "sign_in_required";
        } else if (5 == statusCode) {
            return "invalid_account";
        } else if (6 == statusCode) {
            return "resolution_required";
        } else if (7 == statusCode) {
            return "network_error";
        } else if (8 == statusCode) {
            return "internal_error";
        } else if (10 == statusCode) {
            return "developer_error";
        } else if (13 == statusCode) {
            return "error";
        } else if (14 == statusCode) {
            return "interrupted";
        } else if (15 == statusCode) {
            return "timeout";
        } else if (16 == statusCode) {
            return "canceled";
        } else if (17 == statusCode) {
            return "api_not_connected";
        } else {
            return "unknown";
        }
    }
}
