/*
 * Maps MacVendor objects to the MAC_VENDOR table, keyed by the text prefix rather than a numeric
 * id. createTable and dropTable manage the schema, bindValues fills insert and update statements,
 * and readKey and readEntity rebuild keys and objects from cursor rows. vendorName and description
 * are optional text, so a null goes in as NULL and comes back as null. Column order is shared by
 * the Properties ordinals, the CREATE TABLE text, the statement slots (ordinal + 1) and the cursor
 * offsets.
 */
package io.wifimap.wifimap.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import io.wifimap.wifimap.db.entities.MacVendor;

/**
 * DAO for table "MAC_VENDOR".
*/
public class MacVendorDao extends AbstractDao<MacVendor, String> {

    public static final String TABLENAME = "MAC_VENDOR";

    /**
     * Properties of entity MacVendor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property prefix = new Property(0, String.class, "prefix", true, "PREFIX");
        public final static Property vendorName = new Property(1, String.class, "vendorName", false, "VENDOR_NAME");
        public final static Property description = new Property(2, String.class, "description", false, "DESCRIPTION");
    }


    public MacVendorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, a repeated call does not fail when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAC_VENDOR\" (" + //
                "\"PREFIX\" TEXT PRIMARY KEY NOT NULL ," + // 0: prefix
                "\"VENDOR_NAME\" TEXT ," + // 1: vendorName
                "\"DESCRIPTION\" TEXT);"); // 2: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAC_VENDOR\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, MacVendor entity) {
        // Clearing a reused statement first means an optional field that is skipped below is
        // stored as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        // Bound with no null check, unlike the optional columns below, because PREFIX is the NOT
        // NULL primary key.
        stmt.bindString(1, entity.getPrefix());
 
        // A null vendor name leaves slot 2 unbound, so it is stored as NULL; readEntity's isNull
        // check on offset + 1 returns it as null.
        String vendorName = entity.getVendorName();
        if (vendorName != null) {
            stmt.bindString(2, vendorName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MacVendor entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // No isNull check is made because the key column is declared NOT NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MacVendor readEntity(Cursor cursor, int offset) {
        // The arguments are passed in column order and must match the MacVendor constructor's
        // parameter order.
        MacVendor entity = new MacVendor( //
            cursor.getString(offset + 0), // prefix
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vendorName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // description
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MacVendor entity, int offset) {
        // Fills an existing instance in place; the nullable columns are reset to null when NULL.
        entity.setPrefix(cursor.getString(offset + 0));
        entity.setVendorName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MacVendor entity, long rowId) {
        // The SQLite row id is ignored because the key is the text prefix that the entity already
        // carries, so that prefix is returned unchanged.
        return entity.getPrefix();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MacVendor entity) {
        if(entity != null) {
            return entity.getPrefix();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(MacVendor entity) {
        // Any non-null prefix counts as a key, even if no row with that prefix exists yet.
        return entity.getPrefix() != null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
