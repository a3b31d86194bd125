// Stand-in for LitePal 3 (org.litepal), which no registry serves: one SQLite table per model
// class, named after it in lower case, with a column per public int or String field and an id key.
package org.litepal;

import android.content.Context;
import android.database.*;
import android.database.sqlite.*;

import java.lang.reflect.*;
import java.util.*;

public class LitePal {
    private static final Set<Class<?>> made = new HashSet<>();
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context context) {
        made.clear();
        if (helper != null) helper.close();
        // The name and version are fixed here and onCreate and onUpgrade are empty; LitePal itself
        // reads these from litepal.xml and upgrades tables when the version rises.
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

    // Inserts the model's row (used by LitePalSupport.save).
    public static synchronized boolean insert(Object m) {
        // This always inserts and never sets the model's id, so saving the same model twice adds
        // two rows; LitePal's save() updates a model that was already saved.
        Class<?> c = m.getClass();
        StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
        List<Object> vals = new ArrayList<>();
        try {
            for (Field f : fields(c)) {
                cols.append(vals.isEmpty() ? "\"" : ",\"").append(f.getName()).append('"');
                marks.append(vals.isEmpty() ? "?" : ",?");
                vals.add(f.get(m));
            }
            db(c).execSQL("INSERT INTO " + table(c) + " (" + cols + ") VALUES (" + marks + ")", vals.toArray());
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
                sql.append(", \"").append(f.getName()).append(f.getType() == int.class ? "\" INTEGER" : "\" TEXT");
            }
            d.execSQL(sql.append(")").toString());
        }
        return d;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> l = new ArrayList<>();
        for (Field f : c.getFields())
            if (!Modifier.isStatic(f.getModifiers()) && (f.getType() == int.class || f.getType() == String.class)) l.add(f);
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
                        if (f.getType() == int.class) f.setInt(m, cur.getInt(i));
                        else f.set(m, cur.getString(i));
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
