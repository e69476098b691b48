/*
 * Migrates the encrypted greenDAO schema from an older stored version. Upgrades from below 11
 * rebuild every table. Otherwise each step runs when the old version is below its threshold, in
 * ascending order. For example, from 12 the steps for 13, 14 and 15 run before the step for 16
 * rebuilds everything. From 16 on, tables are added, or dropped and recreated, one group at a
 * time, and any table that is dropped loses its rows.
 */
package io.wifimap.wifimap.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import io.wifimap.wifimap.db.dao.CityDao;
import io.wifimap.wifimap.db.dao.CountryDao;
import io.wifimap.wifimap.db.dao.DaoMaster;
import io.wifimap.wifimap.db.dao.HotspotHistoryDao;
import io.wifimap.wifimap.db.dao.MacVendorDao;
import io.wifimap.wifimap.db.dao.NotificationDao;
import io.wifimap.wifimap.db.dao.SpeedTestDao;
import io.wifimap.wifimap.db.dao.StatisticDao;
import io.wifimap.wifimap.db.dao.TipDao;

public class MyDbOpenHelper extends DaoMaster.EncryptedOpenHelper {
    public MyDbOpenHelper(final Context context, final String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(final Database db, final int oldVersion, final int newVersion) {
        if (oldVersion < 11) {
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, false);
        } else {
            if (oldVersion < 12) {
                // With false greenDAO issues a plain CREATE TABLE without IF NOT EXISTS, so each
                // such step expects the table to be absent.
                NotificationDao.createTable(db, false);
            }

            if (oldVersion < 13) {
                // Raw SQL adds the column and its index to the existing TIP table, keeping its
                // rows.
                db.execSQL("ALTER TABLE TIP ADD COLUMN 'OWNER_ID' INTEGER;");
                db.execSQL("CREATE INDEX IDX_TIP_OWNER_ID ON TIP (OWNER_ID);");
            }

            if (oldVersion < 14) {
                CountryDao.createTable(db, false);
                CityDao.createTable(db, false);
            }

            if (oldVersion < 15) {
                StatisticDao.createTable(db, false);
            }

            // This branch ends with every table rebuilt, so versions below 16 skip the steps for
            // 17 to 29 in the else.
            if (oldVersion < 16) {
                CityDao.dropTable(db, true);
                CityDao.createTable(db, false);
                DaoMaster.dropAllTables(db, true);
                DaoMaster.createAllTables(db, false);
            } else {
                if (oldVersion < 17) {
                    SpeedTestDao.createTable(db, false);
                }

                if (oldVersion < 18) {
                    MacVendorDao.createTable(db, false);
                }

                // Example: from 20 the steps for 26 and 27 each drop and recreate every table,
                // then the steps for 28 and 29 do the same to the HotspotHistory and Tip tables.
                if (oldVersion < 26) {
                    DaoMaster.dropAllTables(db, true);
                    DaoMaster.createAllTables(db, false);
                }

                if (oldVersion < 27) {
                    DaoMaster.dropAllTables(db, true);
                    DaoMaster.createAllTables(db, false);
                }

                if (oldVersion < 28) {
                    HotspotHistoryDao.dropTable(db, true);
                    HotspotHistoryDao.createTable(db, false);
                }

                if (oldVersion < 29) {
                    TipDao.dropTable(db, true);
                    TipDao.createTable(db, false);
                }
            }
        }
    }
}
