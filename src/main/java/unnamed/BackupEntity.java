package unnamed;

import net.syravo.model.JsonSerializable;

/**
 * An entity that goes into a backup: written as JSON, and anonymized for debugging exports.
 */
public interface BackupEntity extends JsonSerializable {

    Object anonymize();
}
