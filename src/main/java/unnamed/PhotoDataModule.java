package unnamed;

public interface PhotoDataModule {

}
