package britenex.buddha.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one ORMLite database. Its schema, and the reference rows it starts with (provinces and
 * cities, almanac days), are the SQL script assets/buddha.sql, made from the @DatabaseTable
 * classes; the script runs when the database file is first created.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "buddha.db";
    public static final String SCHEMA_ASSET = "buddha.sql";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper instance;
    private Context context;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * One helper per application context; a new application context (a new process or test) gets
     * a new helper.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        database.beginTransaction();
        try {
            for (String statement : readSchema(context)) {
                database.execSQL(statement);
            }
            database.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException("schema asset " + SCHEMA_ASSET + " unreadable", e);
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * The statements of the schema script: each ends with ';' at the end of a line, lines
     * starting with "--" are comments.
     */
    static List<String> readSchema(Context context) throws IOException {
        List<String> statements = new ArrayList<>();
        InputStream in = context.getAssets().open(SCHEMA_ASSET);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                if (trimmed.length() == 0 || trimmed.startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                if (trimmed.endsWith(";")) {
                    statements.add(statement.toString());
                    statement.setLength(0);
                }
            }
        } finally {
            in.close();
        }
        return statements;
    }
}
