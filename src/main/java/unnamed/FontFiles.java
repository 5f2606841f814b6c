package unnamed;

/**
 * The raw font files of a font family: the regular one and, when the family has it, the italic one
 * (0 when it has none).
 */
public class FontFiles {

    public final int regularRes;
    public final int italicRes;

    /* The variant argument that the caller passes carries nothing the files need. */
    public FontFiles(int regularRes, int italicRes, int variant) {
        this.regularRes = regularRes;
        this.italicRes = italicRes;
    }
}
