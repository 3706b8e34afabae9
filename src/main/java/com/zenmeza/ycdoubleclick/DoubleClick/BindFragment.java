/*
 * Shows a screen with a title bar, an on/off toggle, a permission tip row and a list of the stored
 * BindBean records, and ties the toggle to DoubleUtils. Turning the toggle on passes through
 * YYPerUtils.hasOp, a confirmation dialog that is only shown until it has been accepted once, and
 * then the two chained permission requests in openWall before DoubleUtils.open runs. Turning it
 * off resets the saved bitmap and stops DoubleUtils. Every onResume sets the toggle from
 * DoubleUtils.isRunning, rebuilds the list and shows the tip row only while YYPerUtils.hasBgOp is
 * false.
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.Activity.BSettingActivity;
import com.zenmeza.ycdoubleclick.Activity.BaseHelpActivity;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBean;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBeanSqlUtil;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.ActivityUtil;
import com.zenmeza.ycdoubleclick.Util.LayoutDialogUtil;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

public class BindFragment extends Fragment implements View.OnClickListener {
    private MyNameDetailView mIdDoubleLayout;
    private Context mContext;
    TitleBarView mIdTitleFloat;
    TextView mIdTipMsg;
    LinearLayout mIdTipLayout;
    ListView mIdListview;
    private Intent mIntent;

    /**
     * Every activity start, dialog and permission request here uses this context. The no-argument
     * constructor leaves it unset, and onCreateView then takes the activity.
     */
    public BindFragment(Context context) {
        this.mContext = context;
    }

    public BindFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            // onCreateView runs only after the fragment is attached, so getActivity returns the
            // host activity here.
            mContext = getActivity();
        }
        // The view is inflated with a null parent, so the layout_ attributes on the layout's root
        // are not applied.
        View view = inflater.inflate(R.layout.bz_fragment_home, null);
        mIdTitleFloat = view.findViewById(R.id.id_title_float);
        mIdTipMsg = view.findViewById(R.id.id_tip_msg);
        mIdTipLayout = view.findViewById(R.id.id_tip_layout);
        mIdDoubleLayout = view.findViewById(R.id.id_double_layout);
        mIdListview = view.findViewById(R.id.id_listview);
        // The tip row is the only view routed to this fragment's onClick.
        mIdTipLayout.setOnClickListener(this);
        mIdTitleFloat.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // The title bar's back button opens the help screen; it does not close this
                // screen.
                Intent intent = new Intent(mContext, BaseHelpActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(mContext, BSettingActivity.class);
            }
        });
        mIdDoubleLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean bl) {
                // If hasOp is false, the toggle is forced back off, so the user has to switch it
                // on again after granting the permission.
                if (!YYPerUtils.hasOp()) {
                    YYPerUtils.openOp();
                    mIdDoubleLayout.setChecked(false);
                    return;
                }
                if (bl) {
                    // After the user confirms the dialog once, setShowTip(true) is stored, so
                    // later toggles go straight to openWall. Cancelling turns the toggle back off
                    // and stores nothing.
                    if (!DoubleUtils.getShowTip(MyApp.getContext())) {
                        DoubleUtils.shwoTip(mContext, new DoubleUtils.OnResultClickListener() {
                            @Override
                            public void result(boolean isConfirm) {
                                if (isConfirm) {
                                    DoubleUtils.setShowTip(MyApp.getContext(),true);
                                    openWall();
                                } else {
                                    mIdDoubleLayout.setChecked(false);
                                }
                            }
                        });
                    } else {
                        openWall();
                    }
                } else {
                    // Turning the toggle off resets the saved bitmap value first, then stops the
                    // running instance.
                    DoubleUtils.setSaveBitmap(MyApp.getContext(),"");
                    DoubleUtils.getInstance().stop();
                }
            }

            @Override
            public void onItemClick(View view) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toggle is set from the real running state on every resume, so it also matches
        // changes made while this screen was hidden.
        mIdDoubleLayout.setChecked(DoubleUtils.getInstance().isRunning(mContext, mContext.getPackageName()));
        showListView();
        if (YYPerUtils.hasBgOp()) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showListView() {
        // A new adapter is built from every stored record each time, so changes made in
        // BindFragment_APP appear when this screen resumes.
        List<BindBean> all = BindBeanSqlUtil.getInstance().searchAll();
        BindAdapter_float bindAdapter = new BindAdapter_float(mContext, all, null);
        mIdListview.setAdapter(bindAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_tip_layout) {
            // Confirming the dialog opens the system settings page for this app's own package;
            // cancelling does nothing.
            LayoutDialogUtil.showSureDialog(mContext, true, "开启步骤", "1：点击【前往开启】\n2：找到【应用权限】\n3：找到【后台弹出窗口】\n4：然后把该权限打开即可;", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                @Override
                public void result(boolean isConfirm) {
                    if (isConfirm) {
                        YYPerUtils.gotoSettingByPackName(mContext, mContext.getPackageName());
                    }
                }
            });
        }
    }



    /**
     * Requests two permissions in turn, and the second is only asked for after the first is
     * granted. If either is denied, the toggle goes back off and a warning toast is shown.
     * DoubleUtils is opened only when both are granted, after the saved bitmap is reset.
     */
    private void openWall() {
        YYPerUtils.image(mContext, "设置壁纸需要申请读取壁纸共享图片权限哦", new OnPerListener() {
            @Override
            public void result(boolean isAgree, String msg) {
                if (isAgree) {
                    YYPerUtils.sdThree(mContext, "设置壁纸需要申请存储权限哦", new OnPerListener() {
                        @Override
                        public void result(boolean isAgree, String msg) {
                            if (isAgree) {
                                DoubleUtils.setSaveBitmap(MyApp.getContext(),"");
                                DoubleUtils.getInstance().open(mContext);
                            } else {
                                mIdDoubleLayout.setChecked(false);
                                ToastUtil.warning("缺少必要权限！");
                            }
                        }
                    });
                } else {
                    mIdDoubleLayout.setChecked(false);
                    ToastUtil.warning("软件需要申请存储权限才可以正常运行哦！");
                }
            }
        });
    }
}
