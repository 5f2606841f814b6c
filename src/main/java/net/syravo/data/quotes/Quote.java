package net.syravo.data.quotes;

import net.syravo.R;

/**
 * The quotes the app can show, each with its author and its text resource.
 */
public enum Quote {
    SENECA_BEGINNING(new Info("Seneca"), R.string.quote_seneca_beginning),
    MARCUS_AURELIUS_THOUGHTS(new Info("Marcus Aurelius"), R.string.quote_marcus_aurelius_thoughts),
    LAO_TZU_STEP(new Info("Lao Tzu"), R.string.quote_lao_tzu_step),
    CONFUCIUS_SLOWLY(new Info("Confucius"), R.string.quote_confucius_slowly),
    EPICTETUS_HAPPINESS(new Info("Epictetus"), R.string.quote_epictetus_happiness);

    public final Info info;
    public final int textResId;

    Quote(Info info, int textResId) {
        this.info = info;
        this.textResId = textResId;
    }

    /** Who said the quote. */
    public static final class Info {
        public final String name;

        public Info(String name) {
            this.name = name;
        }
    }
}
