package unnamed;

import java.io.File;
import java.time.LocalDate;

/** A memory made of an entry's photo, which can be shared. */
public class ShareableMemory extends Memory {
    public final File file;

    public ShareableMemory(LocalDate date, File file) {
        super(date);
        this.file = file;
    }
}
