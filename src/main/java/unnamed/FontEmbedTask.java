package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

import net.syravo.views.custom.RtfRichEditor;

/**
 * Builds, off the main thread, the CSS that embeds a font family's files in the rich text editor
 * page. Each result is kept in RtfRichEditor.cache under the regular file's id, so it is built once.
 * The variant argument that the caller passes carries nothing more.
 */
public class FontEmbedTask implements Callable<String> {

    private final Context context;
    private final FontFiles files;

    public FontEmbedTask(int variant, Context context, FontFiles files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public String call() throws Exception {
        String css = RtfRichEditor.cache.get(files.regularRes);
        if (css == null) {
            css = RtfRichEditor.buildFontFaceCss(context, "normal", files.regularRes);
            if (files.italicRes != 0) {
                css += RtfRichEditor.buildFontFaceCss(context, "italic", files.italicRes);
            }
            css += "html,body,#editor,#editor *{font-family:SyravoBody !important;}";
            RtfRichEditor.cache.put(files.regularRes, css);
        }
        return css;
    }
}
