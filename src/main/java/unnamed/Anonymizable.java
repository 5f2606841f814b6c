package unnamed;

public interface Anonymizable {

    /** A copy with the user's own texts replaced by generated ones. */
    Object anonymize();
}
