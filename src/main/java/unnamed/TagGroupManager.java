package unnamed;

/** Gives the reorder screens the data module that holds the activities and their groups. */
public interface TagGroupManager {

    ModuleBase getDataModule();
}
