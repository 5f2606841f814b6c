package net.syravo.modules.business;

import java.time.YearMonth;

/**
 * Photo facts of the diary (PhotoManagerImpl).
 */
public interface PhotoManager {

    /** The number of photos in the entries of the month. */
    int countPhotos(YearMonth month);
}
