/*
 * Single SQLiteOpenHelper over bind_bean.db, holding one row per BindBean. getInstance reopens the
 * helper whenever MyApp's context is a different object. addOrReplace writes a bean and uses the
 * unique bindID to replace an existing row. query turns rows back into beans ordered by sortNum.
 * toJson and fromJson convert the ValueBean to and from the one valueBean column, including its
 * UrlBean list.
 */
package com.zenmeza.ycdoubleclick.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.Bean.UrlBean;
import com.zenmeza.ycdoubleclick.Tool.Search.SearchEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定动作的数据库（SQLiteOpenHelper，表 bind_bean，bindID 唯一）
 */
public class BindBeanSqlUtil extends SQLiteOpenHelper {
    private static final String TABLE = "bind_bean";
    /**
     * Shared helper, replaced by getInstance when the application context changes; access is
     * synchronized only inside getInstance.
     */
    private static BindBeanSqlUtil ourInstance;
    /**
     * The context this helper was opened with; getInstance compares it by identity with
     * MyApp.getContext().
     */
    private final Context mContext;

    /**
     * 应用上下文变了（新的 Application）就重新打开
     */
    public static synchronized BindBeanSqlUtil getInstance() {
        // When the application object differs, the old helper is closed before a new one opens the
        // same file, so only one helper holds the database at a time.
        if (ourInstance == null || ourInstance.mContext != MyApp.getContext()) {
            if (ourInstance != null) {
                ourInstance.close();
            }
            ourInstance = new BindBeanSqlUtil(MyApp.getContext());
        }
        return ourInstance;
    }

    private BindBeanSqlUtil(Context context) {
        // Database version 1. onCreate runs only when the file does not exist yet, and onUpgrade
        // does nothing, so raising this number alone leaves the existing table as it is.
        super(context, "bind_bean.db", null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint on bindID is what lets CONFLICT_REPLACE in addOrReplace update an
        // existing action. The whole ValueBean goes into the valueBean TEXT column.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, bindID TEXT UNIQUE, bindName TEXT,"
                + " bindIcon TEXT, bindActionType TEXT, sortNum INTEGER, actionID TEXT, versionCode INTEGER,"
                + " versionName TEXT, valueBean TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 按 bindID 插入或替换，成功返回 true
     */
    public boolean addOrReplace(BindBean bean) {
        ContentValues cv = new ContentValues();
        // A null id is left out so AUTOINCREMENT picks one; a bean that was read back keeps its
        // id.
        if (bean.getId() != null) {
            cv.put("id", bean.getId());
        }
        cv.put("bindID", bean.getBindID());
        cv.put("bindName", bean.getBindName());
        cv.put("bindIcon", bean.getBindIcon());
        cv.put("bindActionType", bean.getBindActionType());
        cv.put("sortNum", bean.getSortNum());
        cv.put("actionID", bean.getActionID());
        cv.put("versionCode", bean.getVersionCode());
        cv.put("versionName", bean.getVersionName());
        cv.put("valueBean", toJson(bean.getMValueBean()));
        // With CONFLICT_REPLACE, SQLite deletes any row that clashes on bindID or id and inserts
        // this one. insertWithOnConflict returns -1 on error, which becomes false.
        return getWritableDatabase().insertWithOnConflict(TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * Same write as addOrReplace, with the result dropped.
     */
    public void add(BindBean bean) {
        addOrReplace(bean);
    }

    public List<BindBean> searchAll() {
        return query(null, null);
    }

    public BindBean searchByID(String bindID) {
        List<BindBean> list = query("bindID=?", new String[]{bindID});
        // bindID is unique, so at most one row matches; null when none does.
        return list.isEmpty() ? null : list.get(0);
    }

    public void delByID(String bindID) {
        getWritableDatabase().delete(TABLE, "bindID=?", new String[]{bindID});
    }

    private List<BindBean> query(String selection, String[] args) {
        List<BindBean> list = new ArrayList<>();
        // A null selection returns every row. Ordering by sortNum and then id keeps rows with
        // equal sortNum in insertion order.
        Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "sortNum, id");
        while (c.moveToNext()) {
            // Columns are looked up by name and throw if missing. A NULL valueBean column gives a
            // null ValueBean.
            list.add(new BindBean(c.getLong(c.getColumnIndexOrThrow("id")),
                    c.getString(c.getColumnIndexOrThrow("bindID")),
                    c.getString(c.getColumnIndexOrThrow("bindName")),
                    c.getString(c.getColumnIndexOrThrow("bindIcon")),
                    c.getString(c.getColumnIndexOrThrow("bindActionType")),
                    c.getInt(c.getColumnIndexOrThrow("sortNum")),
                    c.getString(c.getColumnIndexOrThrow("actionID")),
                    c.getInt(c.getColumnIndexOrThrow("versionCode")),
                    c.getString(c.getColumnIndexOrThrow("versionName")),
                    fromJson(c.getString(c.getColumnIndexOrThrow("valueBean")))));
        }
        c.close();
        return list;
    }

    /**
     * A null ValueBean is stored as SQL NULL. urlBeanList is written only when it is non-null,
     * each entry as its SearchEnum name plus its enable and sort values, for example
     * {"searchEnum":"X","enable":true,"sort":2}.
     */
    private static String toJson(ValueBean v) {
        if (v == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject();
            o.put("value", v.getValue());
            o.put("open", v.isOpen());
            o.put("progress", v.getProgress());
            o.put("packName", v.getPackName());
            o.put("activityName", v.getActivityName());
            if (v.getUrlBeanList() != null) {
                JSONArray arr = new JSONArray();
                for (UrlBean u : v.getUrlBeanList()) {
                    arr.put(new JSONObject().put("searchEnum", u.getSearchEnum().name())
                            .put("enable", u.isEnable()).put("sort", u.getSort()));
                }
                o.put("urlBeanList", arr);
            }
            return o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static ValueBean fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            ValueBean v = new ValueBean();
            // The null default keeps absent text keys null. Missing open and progress values fall
            // back to false and 0.
            v.setValue(o.optString("value", null));
            v.setOpen(o.optBoolean("open"));
            v.setProgress(o.optInt("progress"));
            v.setPackName(o.optString("packName", null));
            v.setActivityName(o.optString("activityName", null));
            JSONArray arr = o.optJSONArray("urlBeanList");
            if (arr != null) {
                List<UrlBean> list = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject u = arr.getJSONObject(i);
                    // List entries are read strictly: a missing key throws JSONException, and the
                    // whole ValueBean then comes back as null.
                    list.add(new UrlBean(SearchEnum.valueOf(u.getString("searchEnum")), u.getBoolean("enable"), u.getInt("sort")));
                }
                v.setUrlBeanList(list);
            }
            return v;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
