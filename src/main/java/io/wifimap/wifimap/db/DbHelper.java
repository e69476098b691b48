/*
 * Builds one process-wide greenDAO session over an encrypted SQLite file named wifimap.sqlite. The
 * first construction deletes that file once, guarded by a Settings flag. It then makes sure a
 * password is stored through KeyUtils and opens the database with the trimmed stored password as
 * its key. Callers reach the session and the raw database through getInstance, which creates the
 * helper on first use.
 */
package io.wifimap.wifimap.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.dao.DaoMaster;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.KeyUtils;

public class DbHelper {

    private static DbHelper instance;
    private DaoSession daoSession;
    private Database database = null;

    public DbHelper() {
        final Context context = WiFiMapApplication.getInstance().getApplicationContext();
        // Runs only while the flag is unset; setting it afterwards keeps later constructions from
        // deleting the file again.
        if (!Settings.isRemoveOldWifimapDb()) {
            context.deleteDatabase("wifimap.sqlite");
            Settings.setRemoveOldWifimapDb(true);
        }

        // If generating or storing fails, the exception is logged and the second check below makes
        // one more attempt before the database is opened.
        if (KeyUtils.getStoredPassword(context) == null || KeyUtils.getStoredPassword(context).isEmpty()) {
            try {
                KeyUtils.storePassword(KeyUtils.generateSecretKey(), context);
            } catch (final Exception e) {
                ErrorReporter.logException(e);
                e.printStackTrace();
            }
        }

        if (KeyUtils.getStoredPassword(context) == null || KeyUtils.getStoredPassword(context).isEmpty()) {
            try {
                KeyUtils.storePassword(KeyUtils.generateSecretKey(), context);
            } catch (final Exception e) {
                ErrorReporter.logException(e);
                e.printStackTrace();
            }
        }
        final MyDbOpenHelper helper = new MyDbOpenHelper(context, "wifimap.sqlite");
        database = helper.getEncryptedReadableDb(KeyUtils.getStoredPassword(context).trim());
        final DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newDaoSession();
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one helper; later calls
     * return the cached instance.
     */
    public static synchronized DbHelper getInstance() {
        DbHelper result = instance;
        if (result == null) {
            synchronized (DbHelper.class) {
                result = instance;
                if (result == null) {
                    result = new DbHelper();
                    instance = result;
                }
            }
        }
        return result;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public Database getDatabase() {
        return database;
    }


}
