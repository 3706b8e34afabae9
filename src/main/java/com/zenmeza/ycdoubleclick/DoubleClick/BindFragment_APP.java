/*
 * Lists the installed apps with a search box and lets each row be toggled in or out of the
 * BindBeanSqlUtil table, keyed by package name. onResume loads the apps on a background executor,
 * copies them into this app's AppBean type and posts showListView to the UI thread. The search
 * listener filters mAllApp and passes both the filtered list and the query to APPAdapter, which
 * highlights the query in each name. mSearchName is shared between the fragment and the adapter:
 * the listener writes it, setData overwrites it and getView reads it.
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.Bean.AppBean;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBean;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBeanSqlUtil;
import com.zenmeza.ycdoubleclick.Bean.SQL.ValueBean;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.ImgUtil;
import com.zenmeza.ycdoubleclick.Util.PhoneUtil;
import com.zenmeza.ycdoubleclick.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class BindFragment_APP extends Fragment {
    ListView mIdListview;
    TextView mIdEmpty;
    MyEditView mIdSearchView;


    /**
     * Replaced as a whole by the background load, never changed in place. It stays empty until the
     * first load finishes.
     */
    private List<AppBean> mAllApp = new ArrayList<>();
    /**
     * A null or empty value means no highlighting in getView. A non-empty value marks each match
     * in red.
     */
    private String mSearchName;
    private APPAdapter mAppAdapter;
    private Context mContext;
    /*附带标记*/
    ToolGroupEnum mToolGroupEnum;
    Activity mActivity;

    public BindFragment_APP(Context context, ToolGroupEnum toolGroupEnum) {
        this.mContext = context;
        mToolGroupEnum = toolGroupEnum;
    }

    public BindFragment_APP() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is kept as the fallback context for the no-argument constructor, which leaves
        // mContext unset.
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getMyActivity();
        }
        // The rows and the dialogs use mContext, so it has to be set before this point.
        View view = View.inflate(mContext, R.layout.bz_fragment_float_bind_app, null);
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdSearchView = view.findViewById(R.id.id_search_view);
        mIdListview = view.findViewById(R.id.id_listview);
        setFind();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Each resume builds a new list, converting each library app bean into this app's
                // AppBean. The search filter reads this field, which is set once the list is full.
                List<AppBean> allApp = new ArrayList<>();
                List<com.youyi.yyviewsdklibrary.Bean.AppBean> temp = YYSDK.getAllApp(MyApp.getContext());
                for (com.youyi.yyviewsdklibrary.Bean.AppBean app : temp) {
                    AppBean appBean= new AppBean(app.getAppName(), app.getPackageName(), app.getVersionName(), app.getVersionCode(), app.getAppIcon());
                    allApp.add(appBean);
                }
                mAllApp = allApp;
                ((BindFloatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showListView();
                    }
                });
            }
        });
    }

    private void showListView() {
        // A null mIdEmpty means the view was never created. A hidden fragment is skipped too, and
        // that list is then only shown after the next resume.
        if (mIdEmpty == null) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        try {
            mIdEmpty.setVisibility(View.GONE);
            // Each load replaces the adapter with one built over the full list.
            mAppAdapter = new APPAdapter(mAllApp);
            mIdListview.setAdapter(mAppAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setFind() {
        mIdSearchView.setOnTextChangeListener(new MyEditView.OnTextChangeListener() {
            @Override
            public void change(String s) {
                mSearchName = s;
                // An empty query passes the full list and a null query, and setData then clears
                // the highlighting.
                if (TextUtils.isEmpty(mSearchName)) {
                    if (mAppAdapter != null) {
                        mAppAdapter.setData(mAllApp, null);
                    }
                } else {
                    List<AppBean> temp = new ArrayList<>();
                    for (final AppBean appBean : mAllApp) {
                        // Matching is a case-sensitive substring test on the name. For example,
                        // the query "cam" does not match "Camera", but "Cam" does.
                        if (appBean.getAppName().contains(mSearchName)
                                || appBean.getAppName().equals(mSearchName)) {
                            temp.add(appBean);
                        }
                    }
                    // If the apps are still loading, there is no adapter yet and the filtered
                    // result is dropped.
                    if (mAppAdapter != null) {
                        mAppAdapter.setData(temp, mSearchName);
                    }
                }
            }

            @Override
            public void onclick(String s) {

            }
        });
    }

    private class APPAdapter extends BaseAdapter {
        private List<AppBean> mList;

        public APPAdapter(List<AppBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Every call inflates a fresh row, so each row gets its own click listener and views
            // for its checkmarks.
            view = View.inflate(mContext, R.layout.bz_item_chose_app, null);
            final ImageView idImg = view.findViewById(R.id.id_img);
            final ImageView idChecked = view.findViewById(R.id.id_checked);
            final ImageView idUnChecked = view.findViewById(R.id.id_unchecked);
            final TextView idName = view.findViewById(R.id.id_name);
            final TextView idDetail = view.findViewById(R.id.id_detail);
            // After setData, mList may be the filtered list, so position i indexes the filtered
            // rows, not mAllApp.
            final AppBean appBean = mList.get(i);
            final String appName = appBean.getAppName();

            Glide.with(mContext).load(appBean.getAppIcon()).into(idImg);
            if (TextUtils.isEmpty(mSearchName)) {
                idName.setText(appName);
            } else {
                // Each occurrence of the query in the name is wrapped in a red font tag and
                // rendered as HTML, both escaped first. With the query "me", "Camera" shows "Ca" +
                // red "me" + "ra".
                String searchName = TextUtils.htmlEncode(mSearchName);
                idName.setText(Html.fromHtml(TextUtils.htmlEncode(appName).replace(searchName, "<font color='#FF0000'>" + searchName + "</font>")));
            }
            idDetail.setText(appBean.getPackageName());
            /*是否存在*/
            if (BindBeanSqlUtil.getInstance().searchByID(appBean.getPackageName()) != null) {
                idUnChecked.setVisibility(View.GONE);
                idChecked.setVisibility(View.VISIBLE);
            } else {
                idUnChecked.setVisibility(View.VISIBLE);
                idChecked.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*查找是否存在*/
                    BindBean dbApp = BindBeanSqlUtil.getInstance().searchByID(appBean.getPackageName());
                    if (dbApp != null) {
                        BindBeanSqlUtil.getInstance().delByID(appBean.getPackageName());
                        idUnChecked.setVisibility(View.VISIBLE);
                        idChecked.setVisibility(View.GONE);
                    } else {
                        // The icon is turned into a Bitmap and then into a string, so it can be
                        // stored as the record's logo.
                        Bitmap bitmap = ImgUtil.drawableToBitamp(appBean.getAppIcon());
                        String logo = ImgUtil.bitmapToString(bitmap);
                        ValueBean valueBean = new ValueBean();
                        valueBean.setValue(appBean.getPackageName());
                        // The sort position is the number of records already stored; with 3 saved,
                        // the new record gets 3. The version code and name are those of this app,
                        // not of the chosen app.
                        BindBean bindBean = new BindBean(null, appBean.getPackageName(), appName, logo, ToolEnum.APP_OPEN.toString(),
                                BindBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.createActionID(), PhoneUtil.getAPPVersionCode(), PhoneUtil.getAPPVersionName(), valueBean);
                        boolean result = BindBeanSqlUtil.getInstance().addOrReplace(bindBean);
                        // The checkmark follows the result of addOrReplace, so a failed insert
                        // leaves the row unchecked.
                        if (result) {
                            idUnChecked.setVisibility(View.GONE);
                            idChecked.setVisibility(View.VISIBLE);
                        } else {
                            idUnChecked.setVisibility(View.VISIBLE);
                            idChecked.setVisibility(View.GONE);
                        }
                    }
                }
            });
            return view;
        }

        public void setData(List<AppBean> list, String s) {
            mList = list;
            // setData also overwrites the shared query, so passing null here turns off
            // highlighting for every row.
            mSearchName = s;
            notifyDataSetChanged();
        }
    }

}
