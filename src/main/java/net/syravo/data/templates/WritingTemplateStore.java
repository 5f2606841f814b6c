package net.syravo.data.templates;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

/**
 * Keeps the writing templates as a JSON array in the app's preferences (WRITING_TEMPLATES), the
 * way other settings are kept. A saved template has an id above 0; ids are handed out here.
 */
public final class WritingTemplateStore {

    private WritingTemplateStore() {
    }

    /**
     * All templates by order number. Until templates are first stored (no WRITING_TEMPLATES yet),
     * the nine predefined ones are stored, in their order; "[]" is a list the person emptied.
     */
    public static synchronized List<WritingTemplate> getAll() {
        if (!AppPreferences.isSet(AppPreferences.WRITING_TEMPLATES)) {
            Context context = Modules.getModule(Context.class);
            List<WritingTemplate> predefined = new ArrayList<>();
            for (PredefinedWritingTemplate template : PredefinedWritingTemplate.values()) {
                predefined.add(new WritingTemplate(template.templateId, WritingTemplate.MIN_ORDER_NUMBER + template.ordinal(), template,
                        template.titleGenerator.getText(context), template.bodyGenerator.getText(context)));
            }
            write(predefined);
        }
        List<WritingTemplate> templates = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(AppPreferences.get(AppPreferences.WRITING_TEMPLATES));
            for (int i = 0; i < array.length(); i++) {
                templates.add(new WritingTemplate(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            AppLogger.logError(e);
        }
        Collections.sort(templates, Comparator.comparingInt(WritingTemplate::getOrderNumber));
        return templates;
    }

    /** Saves new templates at the end of the list, each with a new id; returns them as saved. */
    public static synchronized List<WritingTemplate> create(List<WritingTemplate> newTemplates) {
        List<WritingTemplate> templates = getAll();
        long maxId = 0;
        int maxOrder = WritingTemplate.MIN_ORDER_NUMBER - 1;
        for (WritingTemplate template : templates) {
            maxId = Math.max(maxId, template.getId());
            maxOrder = Math.max(maxOrder, template.getOrderNumber());
        }
        List<WritingTemplate> created = new ArrayList<>();
        for (WritingTemplate template : newTemplates) {
            WritingTemplate saved = template.withOrderNumber(++maxOrder);
            saved.setId(++maxId);
            created.add(saved);
        }
        templates.addAll(created);
        write(templates);
        return created;
    }

    /** Replaces the saved templates of the same ids. */
    public static synchronized void update(List<WritingTemplate> changed) {
        List<WritingTemplate> templates = getAll();
        for (WritingTemplate template : changed) {
            for (int i = 0; i < templates.size(); i++) {
                if (templates.get(i).getId() == template.getId()) {
                    templates.set(i, template);
                }
            }
        }
        write(templates);
    }

    public static synchronized void delete(WritingTemplate deleted) {
        List<WritingTemplate> templates = getAll();
        for (int i = templates.size() - 1; i >= 0; i--) {
            if (templates.get(i).getId() == deleted.getId()) {
                templates.remove(i);
            }
        }
        write(templates);
    }

    private static void write(List<WritingTemplate> templates) {
        JSONArray array = new JSONArray();
        try {
            for (WritingTemplate template : templates) {
                array.put(template.toJson());
            }
        } catch (JSONException e) {
            AppLogger.logError(e);
            return;
        }
        AppPreferences.put(AppPreferences.WRITING_TEMPLATES, array.toString());
    }
}
