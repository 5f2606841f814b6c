/*
 * Each dialog color pairs a header color resource with the drawable used as its circle background.
 */
package net.syravo.views.common;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import net.syravo.R;

public enum SyravoDialogBuilder$Color {
		BLUE(R.color.dialog_header_blue, R.drawable.dialog_circle_bg_blue),
		GREEN(R.color.dialog_header_green, R.drawable.dialog_circle_bg_green),
		YELLOW(R.color.dialog_header_yellow, R.drawable.dialog_circle_bg_yellow),
		VIOLET(R.color.dialog_header_violet, R.drawable.dialog_circle_bg_violet),
		GRAY(R.color.dialog_header_gray, R.drawable.dialog_circle_bg_gray),
		PINK(R.color.dialog_header_pink, R.drawable.dialog_circle_bg_pink);

		/**
		 * Both fields hold resource IDs, which callers must resolve against a Context.
		 */
		public final int headerColorRes;
		public final int backgroundRes;

		/**
		 * The annotations let lint flag calls that pass the wrong kind of resource ID.
		 */
		SyravoDialogBuilder$Color(@ColorRes int headerColorRes, @DrawableRes int headerBackgroundRes) {
			this.headerColorRes = headerColorRes;
			this.backgroundRes = headerBackgroundRes;
		}
	}
