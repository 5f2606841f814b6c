/*
 * Describes the choices collected during onboarding: mood variant, colour palette, tag groups,
 * reminders, a goal, and an optional goal suggestion or skip. It also declares the two calls that
 * drive the flow: start on launch, and runOnboarding to persist everything. Because it extends
 * BillingManager, implementers carry that interface's members too.
 */
package net.syravo.presenter;

import android.content.Context;

import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model.KeyWithArgs;
import net.syravo.emoji.MoodVariant;
import net.syravo.g.goals.Goal;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;
import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.n.billing.BillingManager;
import net.syravo.reminder.ReminderSlot;
import net.syravo.theme.ColorPalette;

public interface OnboardingContract extends BillingManager {
    /**
     * Implicitly public static final. OnboardingController uses it as the request key both for
     * requestAsync in runOnboarding and for isRequestPending in isFinished.
     */
    KeyWithArgs finishStep = new KeyWithArgs("finish");

    ColorPalette[] getPalettes();
    void setGoal(Goal goal);
    List<PredefinedTagGroup> getDefaultTagGroups();
    MoodVariant[] getVariants();
    ColorPalette getPalette();
    Goal getGoal();
    void setReminders(List<ReminderSlot> reminders);
    void setTags(List<PredefinedTagGroup> tags);
    void setPalette(ColorPalette palette);
    void setGoalSkipped(boolean skipped);
    CachedIcon getGoalIcon();
    List<ReminderSlot> getReminders();
    List<Tag.Preset> getGoalSuggestions();
    boolean isFinished();
    MoodVariant getVariant();
    List<PredefinedTagGroup> getTags();
    void setGoalSuggestion(Tag.Preset activity);
    boolean isGoalSkipped();
    /**
     * True once onboarding has been completed (the welcome screen was shown).
     */
    boolean isEnabled();
    void start();
    void runOnboarding(Context context, ResultCallback<Void, Void> callback);

    Tag.Preset getSelectedGoalSuggestion();
    void setVariant(MoodVariant variant);
}
