/*
 * Abstract database type whose one member hands out the IconDao.
 */
package net.syravo.db.icons;

import unnamed.DatabaseBase;
import unnamed.IconDao;

public abstract class IconDatabase extends DatabaseBase {
    public abstract IconDao getIconDao();
}
