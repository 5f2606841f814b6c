package unnamed;

import java.time.LocalDate;
import java.time.ZoneId;

import net.syravo.modules.DataModule;

/** Loads the entries of today's date the given number of years ago from the data module. */
public class TileLoaderImpl implements TileLoader {

    public TileLoaderImpl() {
    }

    public void load(Integer yearsAgo, TileLoadCallback callback) {
        LocalDate day = LocalDate.now().minusYears(yearsAgo);
        ZoneId zone = ZoneId.systemDefault();
        long from = day.atStartOfDay(zone).toInstant().toEpochMilli();
        long to = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1;
        ((DataModule) DataModuleProvider.getDataModule()).getMultiDayEntriesWithoutAssets(from, to, callback);
    }
}
