/*
 * Loads the app database through reflection and runs bulk data updates against it. The constructor
 * reads a class name from a string resource, calls that class's static getDatabase, opens the
 * result and caches its version. The build methods only return SQL strings; they do not execute
 * them. insertRows and runStatementsAsync execute SQL by casting the cached object to
 * RoomDatabase, so the loaded class must be both an UpdatableDatabase and a RoomDatabase. If
 * construction fails, the error is logged, the database stays null and the version stays 0.
 */
package dbupdate;

import resources.ResourceKeys;

import app.core.AppApplication;

import annotation.ColumnAnnotation;

import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.room.RoomDatabase;

import util.StringUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import sqlite.SqliteStatement;

public class DbUpdateRepository {
    /**
     * Null when the constructor's reflection step failed, so later calls that use it would throw.
     */
    private UpdatableDatabase database;
    private int version;

    public DbUpdateRepository() {

        try {
            // The database class is named by a resource and exposes a static getDatabase()
            String className = AppApplication.getContext().getResources().getString(ResourceKeys.db_update_appdb_class);
            Class<?> databaseClass = Class.forName(className);

            // getDeclaredMethod finds only methods declared on that class itself, and invoke(null)
            // works only if the method is static.
            Method method = databaseClass.getDeclaredMethod("getDatabase");
            database = (UpdatableDatabase) method.invoke(null);
            // The DbUpdateDao returned by open is not kept; the call is made before reading the
            // version.
            database.open();
            version = database.getVersion();
        } catch (Exception e) {
            Log.e("DBUpdateRepository", "Error while getting instance of App Database, did you override db_update_appdb_class value", e);
        }
    }

    /**
     * Example: table "a", key "id", target "b", columns {"x","y"} gives "UPDATE a SET x = (select
     * x from b where b.id = a.id),y = (select y from b where b.id = a.id)". The last column is
     * appended after the loop so it gets no trailing comma; an empty columns array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String buildUpdate(String table, String sourceKey, String targetTable, String[] columns) {
        String updateQuery = "UPDATE ";
        updateQuery = updateQuery + table + " SET ";
        String select = "select ";
        String common = " from " + targetTable + " where " + targetTable + "." + sourceKey + " = " + table + "." + sourceKey + ")";
        StringBuilder builder = new StringBuilder(updateQuery);
        for (int i = 0; i < columns.length - 1; i++) {
            builder.append(columns[i] + " = (" + select + columns[i] + common + ",");
        }

        builder.append(columns[columns.length - 1] + " = (" + select + columns[columns.length - 1] + common);
        return builder.toString();
    }


    public String buildInsertMissing(String table, String column, String targetTable) {
        // SELECT * inserts whole rows positionally, so both tables need the same column count and
        // order; only rows whose key is not already in table are copied.
        String query = "INSERT INTO " + table + " SELECT * FROM " + targetTable + " WHERE " + column + " NOT IN (SELECT " + column + " FROM " + table + ")";
        return query;
    }

    public String buildDeleteMissing(String table, String column, String targetTable) {
        // Removes rows of table whose key value no longer appears in targetTable.
        String query = "DELETE FROM " + table + " WHERE " + column + " NOT IN (SELECT " + column + " FROM " + targetTable + ")";
        return query;
    }

    public String buildDelete(String table) {
        // Has no WHERE clause, so every row of the table is removed.
        String query = "DELETE FROM " + table;
        return query;
    }

    /**
     * Inserts the rows with a prepared INSERT INTO tableName (columns) VALUES (?,?,?) statement.
     */
    public void insertRows(List rows, String tableName, String[] columns) {
        long start = System.currentTimeMillis();
        String sql = "INSERT INTO " + tableName + " (%s) VALUES (%s)";
        // One "?" per column; three columns give "INSERT INTO t (a,b,c) VALUES (?,?,?)".
        String[] values = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            values[i] = "?";
        }
        sql = String.format(sql, String.join(",", columns), String.join(",", values));
        // A single statement is created once and reused for every row.
        SqliteStatement statement = ((RoomDatabase) database).f(sql);

        ((RoomDatabase) database).C(() -> {
            for (Object row : rows) {
                Class<?> instanceClass = row.getClass();
                List<Object> rowData = new ArrayList<>();
                // Binding is positional, so the annotated fields, in the order getDeclaredFields
                // returns them, must line up with the columns array.
                for (Field field : instanceClass.getDeclaredFields()) {
                    ColumnAnnotation annotation = field.getAnnotation(ColumnAnnotation.class);
                    if (annotation != null) {
                        field.setAccessible(true);
                        Object value = null;
                        try {
                            value = field.get(row);
                        } catch (IllegalAccessException e) {

                        }
                        rowData.add(value);
                    }
                }
                if (rowData.isEmpty()) {
                    // Superclass fields are read only when the row's own class has no annotated
                    // fields, and only one level up.
                    Class<?> parent = instanceClass.getSuperclass();
                    if (parent != null) {
                        for (Field field : parent.getDeclaredFields()) {
                            ColumnAnnotation annotation = field.getAnnotation(ColumnAnnotation.class);
                            if (annotation != null) {
                                field.setAccessible(true);
                                Object value = null;
                                try {
                                    value = field.get(row);
                                } catch (IllegalAccessException e) {

                                }
                                rowData.add(value);
                            }
                        }
                    }
                }
                // Statement parameters are 1-based while rowData is 0-based; fewer annotated
                // fields than columns throws IndexOutOfBoundsException, and extra fields are
                // ignored.
                for (int i = 1; i <= columns.length; i++) {
                    Object value = rowData.get(i - 1);
                    // Other types fall through to bindNull. Booleans are stored as 1 or 0.
                    if (value instanceof String)
                        statement.bindString(i, (String) value);
                    else if (value instanceof Integer)
                        statement.bindLong(i, (int) value);
                    else if (value instanceof Long)
                        statement.bindLong(i, (Long) value);
                    else if (value instanceof Double)
                        statement.bindDouble(i, (Double) value);
                    else if (value instanceof Float)
                        statement.bindDouble(i, (Float) value);
                    else if (value instanceof Boolean)
                        statement.bindLong(i, ((Boolean) value) ? 1L : 0L);
                    else
                        statement.bindNull(i);
                }
                statement.executeInsert();
                // Clearing after each insert means the next row starts with no values left over
                // from this one.
                statement.clearBindings();
            }

            try {
                statement.close();
            } catch (IOException e) {
            }
        });

        // Logs the time measured from start, which was taken before the statement was built.
        AppApplication.printElapsed("Time taken to insert into  " + tableName, start);

    }


    public void runStatementsAsync(String script, String delimiter) {
        // When StringUtils.isEmpty reports the script empty, nothing is run.
        if (!StringUtils.isEmpty(script)) {
            ((RoomDatabase) database).C(() -> {
                runSplitStatements(script, delimiter);
            });
        }
    }

    private void runSplitStatements(String script, String delimiter) {
        // split takes a regular expression, so delimiters such as "|" or "." must be escaped, and
        // trailing empty pieces are dropped.
        String[] statements = script.split(delimiter);
        int total = statements.length;
        for (int i = 0; i < statements.length; i++) {
            boolean ignore = StringUtils.isEmpty(statements[i]);
            if (!ignore) {
                ((RoomDatabase) database).getOpenHelper().getWritableDatabase().execSQL(statements[i]);
                // The count uses the zero-based index and a total that includes empty pieces:
                // "a;;b" split on ";" gives "Preparing 0 of 3" then "Preparing 2 of 3".
                PreferenceManager.getDefaultSharedPreferences(AppApplication.getContext()).edit().putString("DB_UPDATE_PROGRESS", "Preparing " + i + " of " + total + " updates").apply();
            }
        }
    }

    /**
     * The version captured at construction, not re-read; 0 if construction failed.
     */
    public int getVersion() {
        return version;
    }
}
