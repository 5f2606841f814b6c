/*
 * Lists the avatar sets for goal levels, each a stable id plus a drawable name prefix, and
 * resolves one picture per stage by building the resource name at runtime.
 */
package net.syravo.data.goals;

import android.content.Context;
import android.graphics.drawable.Drawable;

import net.syravo.R;

import unnamed.AnalyticsLogger;
import unnamed.DrawableUtils;
import unnamed.Logger;

public enum GoalAvatar {

	/**
	 * !!! DO NOT REUSE ORDER NUMBERS !!!
	 */
	WOMAN_1(1, "pic_goal_level_woman_1_"),
	WOMAN_2(2, "pic_goal_level_woman_2_"),
	WOMAN_3(3, "pic_goal_level_woman_3_"),
	MAN_1(4, "pic_goal_level_man_1_"),
	MAN_2(5, "pic_goal_level_man_2_"),
	MAN_3(6, "pic_goal_level_man_3_"),
	EXTRA(7, "pic_goal_level_extra_");

	public final int id;
	public final String drawablePrefix;

	GoalAvatar(int id, String drawablePrefix) {
		this.id = id;
		this.drawablePrefix = drawablePrefix;
	}

	/**
	 * Looks the drawable up by name, so WOMAN_2 at stage 3 gives pic_goal_level_woman_2_3.
	 * Android's getIdentifier returns 0 when no such resource exists; in that case the prefix and
	 * stage are logged and the first woman picture is shown instead.
	 */
	public final Drawable getDrawable(int stage, Context context) {
		String resourceName = drawablePrefix + stage;
		int drawableId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());

		if (drawableId == 0) {
			AnalyticsLogger.log("Drawable prefix - " + drawablePrefix);
			AnalyticsLogger.log("Stage - " + stage);
			AnalyticsLogger.recordException(new RuntimeException("Resource id does not exists. Should not happen!"));
			drawableId = R.drawable.pic_goal_level_woman_1_1;
		}

		return DrawableUtils.getDrawable(drawableId, context);
	}

	/**
	 * An unknown id reports an error and yields WOMAN_1 rather than null.
	 */
	public static GoalAvatar fromId(int id) {
		GoalAvatar avatar = null;

		for (GoalAvatar gp : values()) {
			if (gp.id == id) {
				avatar = gp;
				break;
			}
		}

		if (avatar == null) {
			Logger.reportError("Avatar id was not found. Should not happen!");
			return WOMAN_1;
		} else {
			return avatar;
		}
	}
}
