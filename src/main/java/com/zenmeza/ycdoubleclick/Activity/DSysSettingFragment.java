/*
 * Shows a settings and profile screen whose header switches between logged-out, logged-in and VIP
 * states, and sends each row's tap to an activity, dialog, mail, share or ad call. onCreateView
 * inflates and binds the views, wires the row listeners in init and applies the ADSDK.mIsGDT
 * visibility rules. onResume then calls getUserData, which either redraws from stored state at
 * once or asks HttpUtilXYPro.findUserBean to refresh and redraws again when it answers. freshView
 * is the one place that turns the stored session and VIP flags from WxSDK into text and
 * visibility, and it does nothing while the fragment is not visible.
 */
package com.zenmeza.ycdoubleclick.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenmeza.ycdoubleclick.AD.ADSDK;
import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.AD.OnBasicListener;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.ActivityUtil;
import com.zenmeza.ycdoubleclick.Util.LayoutDialogUtil;
import com.zenmeza.ycdoubleclick.Util.PhoneUtil;
import com.zenmeza.ycdoubleclick.wxapi.AboutUsActivity;
import com.zenmeza.ycdoubleclick.wxapi.DelUserActivity;
import com.zenmeza.ycdoubleclick.wxapi.HttpUtilXYPro;
import com.zenmeza.ycdoubleclick.wxapi.LoginActivity;
import com.zenmeza.ycdoubleclick.wxapi.PayVIPActivity;
import com.zenmeza.ycdoubleclick.wxapi.WxSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

/**
 * Only the five views registered in onCreateView reach onClick; every other row gets its own
 * MyNameDetailView listener in init.
 */
public class DSysSettingFragment extends Fragment implements View.OnClickListener {
    /**
     * The service-agreement and privacy rows both overwrite this one field on each click before
     * starting the web view.
     */
    private Intent mIntent;
    private Context mContext;
    /**
     * Set in onAttach and read through getMyActivity when no context was passed to the
     * constructor.
     */
    private Activity mActivity;
    LinearLayout mIdGdtLayout;
    RelativeLayout mIdVipLayout;
    LinearLayout mIdUserLayout;
    ImageView mIdVipHelp;
    ImageView mIdVipYes;
    ImageView mIdVipNo;
    TextView mIdUserId;
    ImageView mIdUserIdCopy;
    LinearLayout mIdUserIdLayout;
    LinearLayout mIdLoginLayout;
    RoundedImageView mImgUserLogo;
    TextView mIdUserName;
    TextView mIdOfftime;
    ScrollView mIdScrollvewi;
    MyNameDetailView mIdBtAd;
    View mIdBtAdLine;
    MyNameDetailView mIdBtQuetion;
    MyNameDetailView mIdBtUpdate;
    MyNameDetailView mIdBtShare;
    MyNameDetailView mIdServer;
    View mIdServerLine;
    MyNameDetailView mIdPrivate;
    MyNameDetailView mIdAboutUs;
    MyNameDetailView mIdLoginOut;
    MyNameDetailView mIdDelUser;
    TextView mIdBtExit;

    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * The fragment lifecycle runs this before onCreateView, so the fallback there finds the
     * activity already stored.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * The system uses this constructor when it recreates the fragment.
     */
    public DSysSettingFragment() {
    }

    /**
     * The no-arg constructor leaves mContext null, and onCreateView then takes the activity. Glide,
     * the dialogs, getVersion, ShareApk and the activity launches all read mContext.
     */
    public DSysSettingFragment(Context context) {
        this.mContext = context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This fallback must run before init, because getVersion and every click handler read
        // mContext.
        if (mContext == null) {
            mContext = getMyActivity();
        }
        // The parent is null, so the view is not attached here; the fragment manager attaches the
        // returned view.
        View layout = inflater.inflate(R.layout.bz_fragment_ball_setting, null);
        //GDT布局
        mIdGdtLayout = layout.findViewById(R.id.id_gdt_layout);
        mImgUserLogo = layout.findViewById(R.id.img_user_logo);
        mIdUserName = layout.findViewById(R.id.id_user_name);
        mIdUserId = layout.findViewById(R.id.id_user_id);
        mIdUserIdCopy = layout.findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = layout.findViewById(R.id.id_user_id_layout);
        mIdOfftime = layout.findViewById(R.id.id_offtime);
        mIdUserLayout = layout.findViewById(R.id.id_user_layout);
        mIdVipHelp = layout.findViewById(R.id.id_vip_help);
        mIdVipYes = layout.findViewById(R.id.id_vip_yes);
        mIdVipNo = layout.findViewById(R.id.id_vip_no);
        mIdLoginLayout = layout.findViewById(R.id.id_login_layout);
        mIdVipLayout = layout.findViewById(R.id.id_vip_layout);
        mIdBtAd = layout.findViewById(R.id.id_bt_ad);
        mIdBtAdLine = layout.findViewById(R.id.id_bt_ad_line);
        mIdBtQuetion = layout.findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = layout.findViewById(R.id.id_bt_update);
        mIdBtShare = layout.findViewById(R.id.id_bt_share);
        mIdServer = layout.findViewById(R.id.id_server);
        mIdServerLine = layout.findViewById(R.id.id_server_line);
        mIdPrivate = layout.findViewById(R.id.id_private);
        mIdAboutUs = layout.findViewById(R.id.id_about_us);
        mIdDelUser = layout.findViewById(R.id.id_del_user);
        mIdLoginOut = layout.findViewById(R.id.id_login_out);
        mIdBtExit = layout.findViewById(R.id.id_bt_exit);
        mIdScrollvewi = layout.findViewById(R.id.id_scrollvewi);
        // These five ids match the cases in onClick; a view registered here without a matching
        // case would do nothing on tap.
        mIdUserIdCopy.setOnClickListener(this);
        mIdVipHelp.setOnClickListener(this);
        mIdLoginLayout.setOnClickListener(this);
        mIdVipLayout.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        // init dereferences the row fields, so it must come after all the lookups above.
        init();
        // With mIsGDT set, the help icon and the ad row are hidden. Otherwise the help icon shows,
        // and the ad row shows unless nowCheckVersion starts with "HW" or "VV". For example,
        // mIsGDT false and nowCheckVersion "VV1" gives a visible help icon and a hidden ad row.
        // freshView may later change the help icon again.
        if (ADSDK.mIsGDT) {
            mIdVipHelp.setVisibility(View.GONE);
            mIdBtAd.setVisibility(View.GONE);
            mIdBtAdLine.setVisibility(View.GONE);
        } else {
            mIdVipHelp.setVisibility(View.VISIBLE);
            if (!ADSDK.nowCheckVersion.startsWith("HW") && !ADSDK.nowCheckVersion.startsWith("VV")) {
                mIdBtAd.setVisibility(View.VISIBLE);
                mIdBtAdLine.setVisibility(View.VISIBLE);
            } else {
                mIdBtAd.setVisibility(View.GONE);
                mIdBtAdLine.setVisibility(View.GONE);
            }
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserData();
    }

    /**
     * Asks the server only when there is both an active network and a non-empty session ID;
     * otherwise it draws from locally stored state.
     */
    private void getUserData() {
        Log.d("SettingFragment", "getUserData001");
        if (isNetworkConnected(MyApp.getContext()) && !TextUtils.isEmpty(WxSDK.getSessionID(MyApp.getContext()))) {
            findUserBean();
        } else {
            Log.d("SettingFragment", "getUserData002");
            freshView();
        }
    }

    /**
     * Draws the cached state at once so the screen is not blank while the request runs, then draws
     * again on the result whether or not mSuccess is true.
     */
    void findUserBean() {
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean mSuccess, String errMessage) {
                Log.d("SettingFragment", "getUserData003");
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean offLine) {
                if (offLine) {
                    freshView();
                    LayoutDialogUtil.showSureDialog(mContext, false, "温馨提示", "您的登录信息已过期，请重新登录！", true, false, "退出系统", "重新登录", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean sure) {
                            if (sure) {
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                // The activity is started from the application context rather than
                                // an Activity, and Android requires a new task in that case.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                MyApp.getInstance().exit();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * isVisible is false before the view is shown and after it is torn down, so late network
     * callbacks skip the view updates. Any exception while filling the views is printed and the
     * rest of the update is dropped.
     */
    private void freshView() {
        Log.d("SettingFragment", "getUserData001:freshView");
        if (isVisible()) {
            try {
                // A non-empty session ID is treated as logged in.
                if (!TextUtils.isEmpty(WxSDK.getSessionID(MyApp.getContext()))) {
                    mIdVipHelp.setVisibility(View.GONE);
                    mIdUserIdLayout.setVisibility(View.VISIBLE);
                    // The ID shown here is the same PhoneUtil.getIMEI value that the copy icon
                    // puts on the clipboard.
                    mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                    Log.d("SettingFragment", "WxSDK.getLoginByWx(MyApp.getContext()):" + WxSDK.getLoginByWx(MyApp.getContext()));
                    // The WeChat login flag only decides the name and avatar: the WxSDK nickname
                    // and image, or the phone brand and model with the app icon. Both branches
                    // show the logout and delete-account rows.
                    if (WxSDK.getLoginByWx(MyApp.getContext())) {
                        mIdLoginOut.setVisibility(View.VISIBLE);
                        mIdDelUser.setVisibility(View.VISIBLE);
                        mIdUserName.setText(WxSDK.getWxNickName(MyApp.getContext()));
                        //加载头像
                        Glide.with(mContext).load(WxSDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                    } else {
                        mIdLoginOut.setVisibility(View.VISIBLE);
                        mIdDelUser.setVisibility(View.VISIBLE);
                        mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                        //加载头像
                        Glide.with(mContext).load(R.drawable.icon).into(mImgUserLogo);
                    }

                    // For a VIP, the first VISIBLE is overridden by the mIsGDT check that follows.
                    // The expiry text is set even when it ends up hidden, and the buy-VIP row is
                    // hidden.
                    if (WxSDK.getVip(MyApp.getContext())) {
                        mIdOfftime.setVisibility(View.VISIBLE);
                        if (ADSDK.mIsGDT) {
                            mIdOfftime.setVisibility(View.GONE);
                        } else {
                            mIdOfftime.setVisibility(View.VISIBLE);
                        }
                        mIdOfftime.setText("到期时间：" + WxSDK.getOffTime(MyApp.getContext()));
                        mIdVipYes.setVisibility(View.VISIBLE);
                        mIdVipNo.setVisibility(View.GONE);
                        mIdVipLayout.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.GONE);
                        mIdVipYes.setVisibility(View.GONE);
                        mIdVipNo.setVisibility(View.VISIBLE);
                        mIdVipLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    //没有Sessionid
                    mIdUserIdLayout.setVisibility(View.GONE);
                    // Restores the help icon under the same mIsGDT rule as onCreateView, since the
                    // logged-in branch hides it.
                    mIdVipHelp.setVisibility(ADSDK.mIsGDT ? View.GONE : View.VISIBLE);
                    // In the logged-out state the expiry line holds a login prompt instead of a
                    // date.
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdUserName.setText("登录账号");
                    //加载头像
                    Glide.with(mContext).load(R.drawable.login_bg).into(mImgUserLogo);
                    mIdOfftime.setText("登录账号，畅享专属权益");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipNo.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.GONE);
                    // With no session there is no account to log out of or delete, so both rows
                    // are hidden.
                    mIdLoginOut.setVisibility(View.GONE);
                    mIdDelUser.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The version row's detail is the now_version string followed by getVersion, which gives an
     * empty suffix if the lookup fails.
     */
    private void init() {
        mIdBtUpdate.setDetail(getString(R.string.now_version) + getVersion());
        mIdBtAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thanks toast is shown whatever value the ad callback reports in yes.
                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean yes) {
                        ToastUtil.success("感谢支持！");
                    }
                });
            }
        });
        // The delete-account and about rows only open their activities; the onChecked callbacks
        // are left empty.
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(mContext, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(mContext, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Only a true result logs out. freshView then reads the session again, so the
                // header shows whatever state loginOut left behind.
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "您是否要退出登录么？", true, true, "取消","确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean sure) {
                        if (sure) {
                            WxSDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // DWebViewActivity gets a title and a URL made of ADSDK.HOST plus a page path; the
                // privacy row below does the same with a different path.
                mIntent = new Intent(mContext, DWebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(mContext, DWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Tapping the version row always shows this toast and makes no network check.
                ToastUtil.info("已经是最新版本！");
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Feedback is sent by mail, with device details attached by sendMail.
                sendMail();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the choice to mail apps. The body lists brand, model,
     * Android version and the device ID between two resource strings, and the subject ends with
     * the app version. If no app can handle it, startActivity throws, and the catch shows a
     * warning toast instead.
     */
    private void sendMail() {
        try {
            Intent send = new Intent(android.content.Intent.ACTION_SENDTO);
            String text = getString(R.string.pbb) + PhoneUtil.getBrand()
                    + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion()
                    + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext())
                    + "\n" + getString(R.string.qsn);
            String uriString = "mailto:" + "feedback@mail.example";
            send.setData(Uri.parse(uriString));
            send.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            send.putExtra(android.content.Intent.EXTRA_TEXT, text);
            startActivity(send);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }

    }

    /**
     * Shares a plain-text app-store detail address that ends in this app's package name, through a
     * system chooser. mContext must be set, since the package name is read from it.
     */
    private void ShareApk() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + mContext.getPackageName());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "分享到"));

    }


    /**
     * Reads versionName from the PackageManager entry for this package. Any failure gives "",
     * including a null mContext, whose NullPointerException is caught here.
     */
    private String getVersion() {
        try {
            String pkName = mContext.getPackageName();
            return mContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
     * 监测网络链接状态   返回 true 是连接  false是断开
     */
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; it returns true
        // only when the active network reports isAvailable.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Failures, including a null context, are caught and logged, so a failed copy is silent. The
     * ID copy click in onClick still shows its success toast.
     */
    public void setCopyText(Context context, String data) {
        try {
            // The "Label" text is only the clip's description; the copied content is data.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only delegates to the superclass. The view fields keep their references after this, and
     * freshView's isVisible check is what stops later writes to them.
     */
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_login_layout:
                // When checkLogin returns true the handler returns, and otherwise it reaches break
                // with nothing else done, so any effect of tapping the login area comes from
                // checkLogin itself.
                if (WxSDK.getInstance().checkLogin(mContext)) {
                    return;
                }
                break;
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "您是否要退出APP?", true, true, "取消","确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean sure) {
                        if (sure) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.id_vip_layout:
                // Only a false checkLogin result opens the VIP payment screen.
                if (WxSDK.getInstance().checkLogin(mContext)) {
                    return;
                } else {
                    ActivityUtil.skipActivity(mContext, PayVIPActivity.class);
                }
                break;
            case R.id.id_user_id_copy:
                // Copies the same device ID that freshView shows in the user ID row.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
                break;
            case R.id.id_vip_help:
                // Opens a bottom dialog whose help section is hidden when mIsGDT is set. Both the
                // cancel and the confirm buttons only dismiss it.
                Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_buttom_vip_help);
                LinearLayout mIdHideVipHelp = dialog.findViewById(R.id.id_hide_vip_help);
                if (ADSDK.mIsGDT) {
                    mIdHideVipHelp.setVisibility(View.GONE);
                } else {
                    mIdHideVipHelp.setVisibility(View.VISIBLE);
                }
                MyButtomView mIdMyButtomview = dialog.findViewById(R.id.id_my_buttomview);
                mIdMyButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }


}
