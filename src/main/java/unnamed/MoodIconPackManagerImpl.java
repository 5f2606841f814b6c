package unnamed;

public interface MoodIconPackManagerImpl {

    Object getSelectedPack();

    Object getCurrentPack();
}
