/*
 * Final utility class holding one static method that receives a SimpleCallback.
 */
package net.syravo.adapters;

public final class CallbackUtils {

    public static void notifyCallback(SimpleCallback callback) {
    }

}
