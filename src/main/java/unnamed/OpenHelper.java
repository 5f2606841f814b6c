package unnamed;

import androidx.room.RoomOpenHelper;

/**
 * Creates, opens and checks the schema of one Room database, for RoomOpenHelper.
 */
public abstract class OpenHelper extends RoomOpenHelper.Delegate {

    public final String identityHash;

    protected OpenHelper(int version, String identityHash) {
        super(version);
        this.identityHash = identityHash;
    }
}
