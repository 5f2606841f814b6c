/*
 * Static logging facade. Each core call goes to two sinks that are resolved from the Modules
 * singleton on every call: a logger (the asset module) and a severity-tagged record (the language
 * module). Most public methods are aliases that delegate to logDebug, logInfo, logEvent or
 * logError. logRuntimeError, logErrorMessage and logScreenVisit write a second record on top of
 * the one their delegate already writes.
 */
package net.syravo.util;

import android.os.Bundle;

import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import net.syravo.database.DebugLog;
import net.syravo.presenter.Modules;
import net.syravo.presenter.ReminderView;
import net.syravo.presenter.ZipExportContract;

/**
 * Utility class for logging events and errors.
 * <p>
 * Each message is passed to the logger module and also stored with a {@link DebugLog.Severity}.
 */
public class AppLogger {

	/**
	 * Logs a debug message.
	 *
	 * @param message the message to log
	 */
	public static void logDebug(String message) {
		// Debug messages go through showMessage, while info and events go through logEvent on the
		// same logger.
		getLogger().showMessage(message);
		getAnalytics().log(DebugLog.Severity.DEBUG, message);
	}

	public static void logInfo(String message) {
		getLogger().logEvent(message, null);
		getAnalytics().log(DebugLog.Severity.INFO, message);
	}

	public static void logEvent(String name) {
		logEvent(name, null);
	}

	public static void logEvent(String name, Bundle params) {
		getLogger().logEvent(name, params);
		getAnalytics().log(DebugLog.Severity.INFO, name);
	}

	public static void logError(Throwable e) {
		getLogger().logError(e);
		// The recorded text is e.getMessage(), which may be null for exceptions built without a
		// message.
		getAnalytics().log(DebugLog.Severity.ERROR, e.getMessage());
	}

	/**
	 * Drops any throwable that isNetworkError matches, so only other failures reach logError.
	 */
	public static void logNonNetworkError(Throwable e) {
		if (!isNetworkError(e)) {
			logError(e);
		}
	}

	@Deprecated
	public static void logErrorMessage(String message) {
		// Records ERROR twice: once inside logError and once here.
		logError(new Throwable(message));
		getAnalytics().log(DebugLog.Severity.ERROR, message);
	}

	private static ReminderView getLogger() {
		return Modules.getInstance().getAssetModule();
	}

	private static ZipExportContract getAnalytics() {
		return Modules.getInstance().getLanguageModule();
	}

	/**
	 * instanceof also matches subclasses of these types. Only the throwable itself is checked, so
	 * a network exception wrapped as the cause of another exception does not count.
	 */
	public static boolean isNetworkError(Throwable e) {
		return e instanceof SSLException
				|| e instanceof SocketException
				|| e instanceof SocketTimeoutException
				|| e instanceof ConnectException
				|| e instanceof UnknownHostException
				|| e instanceof ProtocolException;

	}

	/**
	 * The "screen_visited_" prefix is 15 characters, so simple class names longer than 25
	 * characters are cut to fit the 40-character limit. The name is recorded once as INFO through
	 * logInfo and again as DEBUG below.
	 */
	public static void logScreenVisit(Class<?> screenClass) {
		String eventName = "screen_visited_" + screenClass.getSimpleName();

		// Trim the event name to at most 40 characters
		eventName = eventName.substring(0, Math.min(eventName.length(), 40));

		logInfo(eventName);

		// Log as debug message
		getAnalytics().log(DebugLog.Severity.DEBUG, eventName);
	}

	/**
	 * Produces two ERROR records for the same message, one through logError and one here.
	 */
	public static void logRuntimeError(RuntimeException error) {
		logError(error);
		getAnalytics().log(DebugLog.Severity.ERROR, error.getMessage());
	}

	public static void logError(String message) {
		logError(new RuntimeException(message));
	}

	public static void error(String message) {
		logError(message);
	}

	public static void logException(Throwable e) {
		logError(e);
	}

	public static void log(String message) {
		logDebug(message);
	}

	public static void warn(String message) {
		logInfo(message);
	}

	public static void logWarning(String message) {
		logInfo(message);
	}

	public static void logEventWithParams(String name, Bundle params) {
		logEvent(name, params);
	}
}
