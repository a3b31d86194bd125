// Stand-in for LitePal 3 (org.litepal), which no registry serves: one SQLite table per model
// class, named after it in lower case, with a column per public field.
package org.litepal;

import android.content.Context;
import android.database.*;
import android.database.sqlite.*;

import java.lang.reflect.*;
import java.util.*;

public class LitePal {
    private static final List<Class<?>> TYPES = Arrays.asList(int.class, long.class, boolean.class,
            double.class, float.class, String.class);
    private static final Set<Class<?>> made = new HashSet<>();
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context context) {
        made.clear();
        helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            public void onCreate(SQLiteDatabase db) {}

            public void onUpgrade(SQLiteDatabase db, int from, int to) {}
        };
    }

    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static synchronized int deleteAll(Class<?> c, String... conditions) {
        return db(c).delete(table(c), sel(conditions), args(conditions));
    }

    // Inserts the model's row (used by LitePalSupport.save) and fills an "id" field if it has one.
    public static synchronized boolean insert(Object m) {
        Class<?> c = m.getClass();
        StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
        List<Object> vals = new ArrayList<>();
        Field id = null;
        try {
            for (Field f : fields(c)) {
                if (f.getName().equals("id")) {
                    id = f;
                    continue;
                }
                cols.append(vals.isEmpty() ? "\"" : ",\"").append(f.getName()).append('"');
                marks.append(vals.isEmpty() ? "?" : ",?");
                vals.add(f.get(m));
            }
            SQLiteDatabase d = db(c);
            d.execSQL("INSERT INTO " + table(c) + " (" + cols + ") VALUES (" + marks + ")", vals.toArray());
            if (id != null) {
                long r = DatabaseUtils.longForQuery(d, "SELECT last_insert_rowid()", null);
                if (id.getType() == long.class) id.setLong(m, r);
                else id.setInt(m, (int) r);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static synchronized SQLiteDatabase db(Class<?> c) {
        SQLiteDatabase d = helper.getWritableDatabase();
        if (made.add(c)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(c)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c)) {
                Class<?> t = f.getType();
                if (!f.getName().equals("id")) sql.append(", \"").append(f.getName()).append(t == String.class
                        ? "\" TEXT" : t == double.class || t == float.class ? "\" REAL" : "\" INTEGER");
            }
            d.execSQL(sql.append(")").toString());
        }
        return d;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> l = new ArrayList<>();
        for (Field f : c.getFields())
            if (!Modifier.isStatic(f.getModifiers()) && TYPES.contains(f.getType())) l.add(f);
        return l;
    }

    private static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase();
    }

    private static String sel(String[] c) {
        return c.length > 0 ? c[0] : null;
    }

    private static String[] args(String[] c) {
        return c.length > 1 ? Arrays.copyOfRange(c, 1, c.length) : null;
    }

    public static class Query {
        private final String[] conditions;
        private String order;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public Query order(String order) {
            this.order = order;
            return this;
        }

        public <T> List<T> find(Class<T> c) {
            List<T> list = new ArrayList<>();
            try (Cursor cur = db(c).query(table(c), null, sel(conditions), args(conditions), null, null, order)) {
                while (cur.moveToNext()) {
                    T m = c.newInstance();
                    for (Field f : fields(c)) {
                        int i = cur.getColumnIndex(f.getName());
                        Class<?> t = f.getType();
                        if (t == String.class) f.set(m, cur.getString(i));
                        else if (t == int.class) f.setInt(m, cur.getInt(i));
                        else if (t == long.class) f.setLong(m, cur.getLong(i));
                        else if (t == boolean.class) f.setBoolean(m, cur.getInt(i) != 0);
                        else if (t == double.class) f.setDouble(m, cur.getDouble(i));
                        else f.setFloat(m, cur.getFloat(i));
                    }
                    list.add(m);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return list;
        }
    }
}
