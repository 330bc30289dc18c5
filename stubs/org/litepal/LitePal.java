/*
 * Stand-in for LitePal 1.x (org.litepal.LitePal), which no registry serves. Opens the SQLite
 * database named in assets/litepal.xml (dbname, version, list of mapping classes) through Android's
 * SQLiteDatabase and keeps one table per mapped model class, named after the class, one column per
 * field (plus "id").
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return sContext;
    }

    /** The database, created or upgraded from litepal.xml on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            String dbName = "litepal";
            int version = 1;
            final List<String> classNames = new ArrayList<>();
            try (InputStream in = getContext().getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("dbname".equals(parser.getName())) {
                        dbName = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    } else if ("mapping".equals(parser.getName())) {
                        classNames.add(parser.getAttributeValue(null, "class"));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("can not read assets/litepal.xml", e);
            }
            if (!dbName.endsWith(".db")) {
                dbName = dbName + ".db";
            }
            sHelper = new SQLiteOpenHelper(getContext(), dbName, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db, classNames);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Only adds tables and columns; LitePal's upgrade also drops tables and
                    // columns that litepal.xml no longer maps.
                    createTables(db, classNames);
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    /** Creates missing tables and adds missing columns for the listed model classes. */
    private static void createTables(SQLiteDatabase db, List<String> classNames) {
        for (String className : classNames) {
            Class<?> modelClass;
            try {
                modelClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                // a model class left out of the build gets no table
                android.util.Log.w("LitePal", "litepal.xml maps a missing class " + className);
                // LitePal stops with a DatabaseGenerateException for an unknown mapped class
                // instead of skipping it.
                continue;
            }
            String table = tableName(modelClass);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id integer primary key autoincrement");
            List<Field> fields = columnFields(modelClass);
            for (Field field : fields) {
                sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
                }
            }
            for (Field field : fields) {
                if (!existing.contains(field.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + columnType(field.getType()));
                }
            }
        }
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** Non-static fields of a supported type, from the class up to (not including) DataSupport; "id" is the key column. */
    public static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class && !c.getName().equals("org.litepal.crud.DataSupport"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columnType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** SQLite type of a supported field type, null for types LitePal does not store. */
    public static String columnType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        return null;
    }
}
