/*
 * Supplies the content-provider plumbing shared by both device stores: subclasses name the table
 * URI and key column, and every delete, query, insert and update here runs through the context's
 * ContentResolver against that table.
 */
package com.bridalio.mevo.client.discovery.repository;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.bridalio.mevo.util.MevoTimeUtils;
import com.bridalio.utils.MLog;

/**
 * Basic implementation of mevo repository
 */
public abstract class MevoRepositoryImpl implements MevoRepository {

    private final static String TAG = "MevoRepositoryImpl";
    public final Context context;
    public final ContentResolver resolver;

    public MevoRepositoryImpl(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    public abstract Uri getTableUri();

    @Override
    public void deleteAll() {
        MLog.d(TAG, "Delete all from " + getTableUri());
        resolver.delete(getTableUri(), null, null);
    }

    @Override
    public int deleteBySerialNumber(String serialNumber) {
        return resolver.delete(getTableUri(), "serialNumber=?",
                new String[]{serialNumber});
    }

    @Override
    public void insertOrUpdate(ContentValues cv) {
        String keyField = getKeyField();
        String keyValue = cv.getAsString(keyField);
        if (isMevoExists(keyValue)) {
            if (!cv.containsKey("updatedAt")) {
                cv.put("updatedAt", MevoTimeUtils.now());
            }
            resolver.update(getTableUri(), cv, keyField + "=?", new String[]{keyValue});
        } else {
            resolver.insert(getTableUri(), cv);
        }
    }

    @Override
    public boolean isMevoExists(String serialNumber) {
        try (Cursor c = resolver.query(getTableUri(), null,
                getKeyField() + "=?", new String[]{serialNumber}, null)) {
            return c != null && c.moveToNext();
        }
    }

    public abstract String getKeyField();

}
