/*
 * Stand-in for LitePal 1.x's DataSupport (org.litepal.crud), which no registry serves. Model
 * classes extend it; rows are stored in the model's SQLite table (see org.litepal.LitePal) with
 * every value bound as a parameter. As in LitePal, updateAll writes only the fields that differ
 * from a freshly constructed instance.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DataSupport {
    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row (and assigns its id) or, once saved, rewrites every column of it. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = LitePal.tableName(getClass());
            ContentValues values = toValues(this, null);
            if (isSaved()) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insertOrThrow(table, null, values);
                if (id == -1) {
                    return false;
                }
                assignId(this, id);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Updates the rows matching conditions[0] (args after it) with the fields set away from their defaults. */
    public synchronized int updateAll(String... conditions) {
        // With no setToDefault in this stub, updateAll cannot write a column back to a default
        // value; LitePal offers setToDefault for that.
        ContentValues values = toValues(this, newInstance(getClass()));
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update(LitePal.tableName(getClass()), values, whereClause(conditions), whereArgs(conditions));
    }

    /** Saves over every row matching the conditions, or saves a new row when none matches. */
    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null) {
            return save();
        }
        List<? extends DataSupport> list = where(conditions).find(getClass());
        if (list.isEmpty()) {
            return save();
        }
        for (DataSupport row : list) {
            baseObjId = row.baseObjId;
            if (!save()) {
                return false;
            }
        }
        return true;
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.mConditions = conditions;
        return query;
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        // Deletes only this table's rows; LitePal's deleteAll also removes rows of associated
        // tables that point at the deleted ones.
        return LitePal.getDatabase().delete(LitePal.tableName(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        ClusterQuery query = new ClusterQuery();
        if (ids != null && ids.length > 0) {
            StringBuilder in = new StringBuilder("id in (");
            String[] conditions = new String[ids.length + 1];
            for (int i = 0; i < ids.length; i++) {
                in.append(i == 0 ? "?" : ", ?");
                conditions[i + 1] = String.valueOf(ids[i]);
            }
            conditions[0] = in.append(')').toString();
            query.mConditions = conditions;
        }
        return query.find(modelClass);
    }

    static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-argument constructor", e);
        }
    }

    /** Column values of model; with defaults given, only the fields whose value differs from it. */
    private static ContentValues toValues(Object model, Object defaults) {
        ContentValues values = new ContentValues();
        try {
            // Fields holding other models or lists of them are skipped, as columnType gives null
            // for them; LitePal saves such associations through foreign keys or join tables.
            for (Field field : LitePal.columnFields(model.getClass())) {
                Object value = field.get(model);
                if (defaults != null && Objects.equals(value, field.get(defaults))) {
                    continue;
                }
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Character) {
                    values.put(name, value.toString());
                } else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Sets baseObjId and, when the model declares one, its int/long "id" field. */
    static void assignId(DataSupport model, long id) {
        model.baseObjId = id;
        for (Class<?> c = model.getClass(); c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.getType() == long.class || field.getType() == Long.class) {
                        field.set(model, id);
                    } else if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(model, (int) id);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    /** Builds a model from the cursor's current row. */
    static <T> T fromCursor(Class<T> modelClass, Cursor cursor) throws IllegalAccessException {
        T model = newInstance(modelClass);
        for (Field field : LitePal.columnFields(modelClass)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(model, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(model, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(model, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(model, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(model, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(model, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(model, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(model, cursor.getDouble(index));
            } else if (type == char.class || type == Character.class) {
                String s = cursor.getString(index);
                if (!s.isEmpty()) {
                    field.set(model, s.charAt(0));
                }
            } else if (type == Date.class) {
                field.set(model, new Date(cursor.getLong(index)));
            }
        }
        if (model instanceof DataSupport) {
            assignId((DataSupport) model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        }
        return model;
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String order, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(LitePal.tableName(modelClass), null,
                whereClause(conditions), whereArgs(conditions), null, null, order, limit)) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(modelClass, cursor));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
