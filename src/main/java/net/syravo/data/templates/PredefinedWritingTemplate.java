/*
 * Lists the built-in writing templates, each pairing a numeric id with one TextGenerator for its
 * title and one for its body. WritingTemplate stores only the id in JSON and maps it back to a
 * constant by scanning these values, so ids must stay unique and unchanged across releases.
 */
package net.syravo.data.templates;

import unnamed.ExtraTemplateTextGenerators;
import unnamed.TemplateTextGenerators;
import unnamed.TextGenerator;

public enum PredefinedWritingTemplate {
    /**
     * Ids run 1 to 9 in declaration order. WritingTemplate uses -1 as its no-template marker, so
     * no constant may take that id.
     */
    GRATITUDE_ENTRY(1,
            new TemplateTextGenerators(16),
            new ExtraTemplateTextGenerators(3)),

    MORNING_REFLECTION(2,
            new TemplateTextGenerators(17),
            new TemplateTextGenerators(18)),

    TO_DO_LIST(3,
            new TemplateTextGenerators(19),
            new TemplateTextGenerators(20)),

    NIGHT_BRAIN_DUMP(4,
            new TemplateTextGenerators(21),
            new TemplateTextGenerators(22)),

    INSTANT_CHEER_UP(5,
            new TemplateTextGenerators(23),
            new TemplateTextGenerators(24)),

    SELF_REFLECTION(6,
            new TemplateTextGenerators(25),
            new TemplateTextGenerators(26)),

    BEING_MINDFUL_OF_OTHERS(7,
            new TemplateTextGenerators(27),
            new TemplateTextGenerators(28)),

    LETTING_GO_OF_WORRIES(8,
            new TemplateTextGenerators(29),
            new ExtraTemplateTextGenerators(0)),

    IDEA(9,
            new ExtraTemplateTextGenerators(1),
            new ExtraTemplateTextGenerators(2));

    public final int templateId;
    public final TextGenerator titleGenerator;
    public final TextGenerator bodyGenerator;

    PredefinedWritingTemplate(int templateId, TextGenerator titleGenerator, TextGenerator bodyGenerator) {
        this.templateId = templateId;
        this.titleGenerator = titleGenerator;
        this.bodyGenerator = bodyGenerator;
    }
}
