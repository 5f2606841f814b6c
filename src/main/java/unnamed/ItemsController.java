package unnamed;

/** The activities or scales part of a share card; arg0 is its provider. */
public class ItemsController extends BaseController {
    public Object arg0;

    public ItemsController(TagsProvider provider) {
        this.arg0 = provider;
    }

    public ItemsController(ScalesProvider provider) {
        this.arg0 = provider;
    }

    public void bindTags(TagsBinding tags) {
        binding = tags;
        EditSheetProvider.attach(tags.root, arg0);
    }

    public void bindScales(ScalesBinding scales) {
        binding = scales;
        EditSheetProvider.attach(scales.root, arg0);
    }
}
