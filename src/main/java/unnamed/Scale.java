package unnamed;

import net.syravo.model.JsonSerializable;

/** One kind of scale (number, text or time) stored under an id. */
public interface Scale extends JsonSerializable {

    long getId();

    void setId(long id);
}
