package unnamed;

import java.util.List;

import net.syravo.data.scales.Scale;

/**
 * Where the data module keeps the scales.
 */
public interface ScaleStore {

    List<Scale> getAll();

    Scale getById(long id);

    void save(List<Scale> scales);

    void apply(ScaleChange change);
}
