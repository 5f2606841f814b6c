package unnamed;

public interface PhotoInfo {

}
