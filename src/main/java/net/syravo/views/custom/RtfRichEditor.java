/*
 * Sets up a RichEditor web view that loads the bundled editor page, turns the layout's gravity
 * attribute into the page's text and vertical alignment, and applies the app's body font. When the
 * body font is an XML font resource, the constructor reads its regular and italic files and passes
 * them to a background task whose result goes to an EditorCallback bound to this editor. When the
 * font is a plain family name, a CSS rule is injected into the page instead. Formatting commands
 * are sent as JavaScript calls, and a flag decides whether window focus loss reaches the base
 * class.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebChromeClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import jp.wasabeef.richeditor.RichEditor;

import net.syravo.common.FontRole;
import net.syravo.views.reminder.RtfItem;

import net.syravo.util.AppLogger;
import unnamed.EditorCallback;
import unnamed.ExceptionLogger;
import unnamed.FontEmbedTask;
import unnamed.FontFiles;
import unnamed.FontHelper;
import unnamed.StringHelper;
import unnamed.TaskRunner;

public class RtfRichEditor extends RichEditor {

	/**
	 * Static, so one thread-safe map is shared by every instance of the editor.
	 */
	public final static ConcurrentHashMap<Integer, String> cache = new ConcurrentHashMap<>();
	/**
	 * When true, onWindowFocusChanged drops focus-loss events; set through
	 * setWindowFocusLossIgnored.
	 */
	public boolean ignoreWindowFocusLoss;

	public RtfRichEditor(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.webViewStyle);


		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		// Every command this class sends is a javascript: call passed to exec, so scripts must be
		// enabled.
		getSettings().setJavaScriptEnabled(true);
		setWebChromeClient(new WebChromeClient());
		setWebViewClient(createWebviewClient());

		// load editor page
		loadUrl("file:///android_asset/editor.html");

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
				android.R.attr.gravity
		});
		// Returns -1 when the attribute is absent, which falls to the default branch and leaves
		// the page's alignment unchanged.
		int gravity = typedArray.getInt(0, -1);

		// Matches exact gravity values only, so a combined value such as LEFT|TOP equals no case
		// and applies no alignment; CENTER sets both axes.
		switch (gravity) {
			case Gravity.CENTER_HORIZONTAL:
				this.exec("javascript:RE.setTextAlign(\"center\")");
				break;
			case Gravity.LEFT:
				this.exec("javascript:RE.setTextAlign(\"left\")");
				break;
			case Gravity.RIGHT:
				this.exec("javascript:RE.setTextAlign(\"right\")");
				break;
			case Gravity.TOP:
				this.exec("javascript:RE.setVerticalAlign(\"top\")");
				break;
			case Gravity.BOTTOM:
				this.exec("javascript:RE.setVerticalAlign(\"bottom\")");
				break;
			case Gravity.CENTER_VERTICAL:
				this.exec("javascript:RE.setVerticalAlign(\"middle\")");
				break;
			case Gravity.CENTER:
				this.exec("javascript:RE.setVerticalAlign(\"middle\")");
				this.exec("javascript:RE.setTextAlign(\"center\")");
				break;
			default:
				break;
		}

		typedArray.recycle();

		// In the layout preview the constructor stops here, before font lookup and background
		// work.
		if (isInEditMode()) {
			return;
		}

		// Apply the font

		// 1. Get font value
		final Context context1 = getContext();
		TypedValue fontValue = FontHelper.getFontValue(context1, FontRole.BODY, 400);

		// 2. Try to resolve the font files
		FontFiles files = null;
		if (FontHelper.isFontResource(fontValue)) {
			int resourceId = fontValue.resourceId;
			// try-with-resources closes the parser even when parsing throws; any failure is logged
			// and leaves files null.
			try (XmlResourceParser parser = context1.getResources().getXml(resourceId)) {
				int regular = 0;
				int italic = 0;
				int event = parser.getEventType();
				while (event != XmlResourceParser.END_DOCUMENT) {
					// The first non-italic <font> entry becomes regular and the first italic one
					// becomes italic, and later duplicates are ignored; fontStyle 1 means italic
					// in Android font XML.
					if (event == XmlResourceParser.START_TAG && "font".equals(parser.getName())) {
						int fontRes = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "font", 0);
						int slant = parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "fontStyle", 0);
						boolean isItalic = slant == 1;
						if (isItalic && italic == 0) {
							italic = fontRes;
						} else if (!isItalic && regular == 0) {
							regular = fontRes;
						}
					}
					event = parser.next();
				}
				// Without a regular face no FontFiles is built, so a family with only italic
				// entries applies no font in this constructor.
				if (regular != 0) {
					files = new FontFiles(regular, italic, 2);
				}
			} catch (Exception e) {
				ExceptionLogger.logException(e);
			}
		}

		// 3. Get font family name
		String fontLookup = null;
		TypedValue tv2 = FontHelper.getFontValue(context1, FontRole.BODY, 400);
		// Only a plain family name, not a font resource, yields a lookup string.
		if (!FontHelper.isFontResource(tv2)) {
			CharSequence str = tv2.string;
			if (str != null) {
				fontLookup = str.toString();
			}
		}


		// Font files take precedence over a family name; the embed task runs on AsyncTask's shared
		// thread pool with the application context.
		if (files != null) {
			Context context2 = context1.getApplicationContext();
			TaskRunner.runAsync(new FontEmbedTask(1, context2, files), new EditorCallback(22, this),
					AsyncTask.THREAD_POOL_EXECUTOR);
		}

		else if (fontLookup != null && !"sans-serif".equals(fontLookup)) {
			// sans-serif is skipped, so no style is added for it; the rule forces the family with
			// !important on html, body, #editor and all its descendants.
			String layout = StringHelper.concatenate("html,body,#editor,#editor *{font-family:", fontLookup,
					" !important;}");
			// Wraps the CSS in a self-invoking script that appends a <style> element to the page
			// head, with the CSS placed inside a double-quoted JS string.
			String layout2 = "javascript:(function(){var s=document.createElement('style');" +
					"s.textContent=\"" + layout + "\";document.head.appendChild(s);})();";
			this.exec(layout2);
		}
	}


	/**
	 * Inlines a whole raw font file as a base64 data URL under the fixed family SyravoBody. The
	 * weight range 100 to 1000 lets one file serve every weight, and style is the CSS value, e.g.
	 * "italic". Output grows by about 4/3, so a 90,000-byte file becomes 120,000 base64
	 * characters.
	 */
	public static String buildFontFaceCss(Context context, String style, int rawRes) throws IOException {
		InputStream is = context.getResources().openRawResource(rawRes);
		String base64;
		// On any failure the stream is closed, a close error is attached as suppressed, and the
		// original throwable is rethrown.
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Reads in 16 KB chunks until read returns -1; NO_WRAP keeps the base64 on one line so
			// it fits inside the CSS url().
			byte[] buf = new byte[16384];
			int r = is.read(buf);
			while (r != -1) {
				baos.write(buf, 0, r);
				r = is.read(buf);
			}
			byte[] bytes = baos.toByteArray();
			base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (Throwable t) {
			try {
				is.close();
			} catch (Throwable e) {
				t.addSuppressed(e);
			}
			throw t;
		}
		is.close();
		return "@font-face{font-family:SyravoBody;font-weight:100 1000;font-style:" + style +
				";src:url(data:font/ttf;base64," + base64 + ");}";
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		// Focus gains always reach RichEditor, but a loss is passed on only while
		// ignoreWindowFocusLoss is false.
		if (hasFocus || !ignoreWindowFocusLoss) {
			super.onWindowFocusChanged(hasFocus);
		}
	}

	public void setRtfItem(final RtfItem item) {
		// Each RtfItem maps to one RE toggle call; because equals is called on the constants, null
		// or any other value falls through to the warning and nothing is sent.
		if (RtfItem.BOLD.equals(item)) {
			this.exec("javascript:RE.setBold();");
		} else if (RtfItem.ITALICS.equals(item)) {
			this.exec("javascript:RE.setItalic();");
		} else if (RtfItem.UNDERLINE.equals(item)) {
			this.exec("javascript:RE.setUnderline();");
		} else if (RtfItem.STRIKETHROUGH.equals(item)) {
			this.exec("javascript:RE.setStrikeThrough();");
		} else if (RtfItem.BULLETS.equals(item)) {
			this.exec("javascript:RE.setBullets();");
		} else if (RtfItem.NUMBERS.equals(item)) {
			this.exec("javascript:RE.setNumbers();");
		} else if (RtfItem.CLEAR_FORMATTING.equals(item)) {
			this.exec("javascript:RE.removeFormat();");
		} else {
			AppLogger.logWarning("Unknown rtf item. Should not happen!");
		}
	}

	public void setWindowFocusLossIgnored(boolean ignored) {
		this.ignoreWindowFocusLoss = ignored;
	}

}
