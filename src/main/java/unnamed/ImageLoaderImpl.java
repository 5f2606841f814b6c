package unnamed;

import java.util.AbstractMap;

import net.syravo.views.entities.picker.EntityPickerType;

/**
 * Loads the entities a scale-chart picker offers and hands the callback the name asked for with
 * them (a Map.Entry of the name and the entities by unique id), so it can find that entity.
 */
public class ImageLoaderImpl implements ImageLoader {

    public ImageLoaderImpl() {
    }

    public void loadImage(String entityName, ResultCallback callback) {
        EntityPickerDataSourceImpl dataSource = (EntityPickerDataSourceImpl) ServiceLocator.get(EntityPickerDataSource.class);
        dataSource.loadEntities(EntityPickerType.SCALE_CHART, true,
                entities -> callback.onResult(new AbstractMap.SimpleEntry<>(entityName, entities)));
    }
}
