/*
 * Builds the app's dialogs, mostly on the dialog_sure layout, whose title, message, edit box, seek
 * bar, list container and two buttons are shown or hidden for each use. newDialog creates the
 * window, sureDialog adds the title and a cancel button that only dismisses, and text and edit
 * fill individual views. Each show method then wires its own buttons; they dismiss the dialog and
 * report through the listener interfaces declared at the end. The menu dialog is passed on to
 * EditDialogUtil.
 */
package com.zenmeza.ycdoubleclick.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.AD.OnBasicListener;
import com.zenmeza.ycdoubleclick.Bean.UrlBean;
import com.zenmeza.ycdoubleclick.DoubleClick.ActionSDK;
import com.zenmeza.ycdoubleclick.R;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用对话框：确认、输入、帮助、滑块、快捷分享、搜索引擎、菜单。除 vip 帮助外都用 dialog_sure 布局。
 */
public class LayoutDialogUtil {
    /**
     * The one shared instance; the constructor is private, so instance methods are reached through
     * getInstance. The class holds no fields, so repeated calls share nothing.
     */
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    /**
     * 新建对话框：不是 Activity 的 context 用悬浮窗类型；bottom 为底部全宽。
     */
    static Dialog newDialog(Context context, int layoutId, boolean bottom) {
        Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView; Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        if (!(context instanceof Activity)) {
            // A context that is not an Activity gives the dialog no window token, so it is shown
            // as an overlay window instead. That needs the draw-over-other-apps permission at
            // runtime.
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        if (bottom) {
            window.setGravity(Gravity.BOTTOM);
            // Runs after setContentView so the full-width, content-height size applies to the
            // finished window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * dialog_sure 对话框，标题为空时隐藏；取消默认只关闭
     */
    static Dialog sureDialog(Context context, String title, boolean bottom) {
        final Dialog dialog = newDialog(context, R.layout.dialog_sure, bottom);
        text(dialog, R.id.id_title, title);
        // Dialogs that need a result set a new listener on this button, which replaces this one
        // because a view keeps only a single click listener.
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 设置文字，为空时隐藏
     */
    static TextView text(Dialog dialog, int id, String text) {
        TextView textView = dialog.findViewById(id);
        textView.setText(text);
        // A null or empty text hides the view. The view is returned so callers can adjust it
        // further, for example its gravity.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return textView;
    }

    /**
     * 显示输入框
     */
    static EditText edit(Dialog dialog, int id, String hint, String def) {
        EditText editText = dialog.findViewById(id);
        // The edit box is made visible only here; dialogs that never call edit leave it as the
        // layout defines it.
        editText.setVisibility(View.VISIBLE);
        editText.setHint(hint);
        editText.setText(def);
        return editText;
    }

    public static Dialog createBottomDailog(Context context, int layoutId) {
        Dialog dialog = newDialog(context, layoutId, true);
        // The dialog is already showing when it is returned, so the caller looks up and wires its
        // views afterwards.
        dialog.show();
        return dialog;
    }

    /**
     * msgCenter：消息居中（true）或左对齐（false）
     */
    public static void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showCancel, boolean msgCenter, String cancelText, String sureText, final OnResultClickListener listener) {
        final Dialog dialog = sureDialog(context, title, false);
        // When cancelable, a back press or an outside tap closes the dialog without calling the
        // listener, because only the two buttons report.
        dialog.setCancelable(cancelable);
        text(dialog, R.id.id_msg, msg).setGravity(msgCenter ? Gravity.CENTER : Gravity.START);
        Button cancel = dialog.findViewById(R.id.id_cancel);
        Button sure = dialog.findViewById(R.id.id_sure);
        cancel.setText(cancelText);
        // With the cancel button hidden, confirm is the only way to get a result.
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        sure.setText(sureText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a callback that finishes
                // its activity, as DelUserActivity does, does so with the dialog already closed.
                dialog.dismiss();
                listener.result(false);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(true);
            }
        });
        dialog.show();
    }

    public void showAsTipDialog(final Context context) {
        // Only confirm acts, opening the accessibility settings through ActionSDK; cancel just
        // closes the dialog.
        showSureDialog(context, true, "温馨提示", "该动作需要开启无障碍服务：在【无障碍】中找到本应用并开启。", true, false, "取消", "去开启", new OnResultClickListener() {
            @Override
            public void result(boolean isConfirm) {
                if (isConfirm) {
                    ActionSDK.getInstance().gotoAssibilityPermissionSetting(context);
                }
            }
        });
    }

    public void showInputDialog(Context context, String title, final OnBasicListener listener) {
        final Dialog dialog = sureDialog(context, title, false);
        final EditText editText = edit(dialog, R.id.id_edit, "请输入内容", "");
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel reports false with an empty string. Confirm reports the raw text, which
                // may itself be empty.
                listener.result(false, "");
            }
        });
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(true, editText.getText().toString());
            }
        });
        dialog.show();
    }

    /**
     * Each HelpBean adds a text row and then its image; mImg must be a drawable resource id. There
     * is only the confirm button, which reports true with an empty string.
     */
    public void buttomHelpDialog(Context context, String title, List<HelpBean> list, final OnBasicListener listener) {
        final Dialog dialog = sureDialog(context, title, true);
        LinearLayout layout = dialog.findViewById(R.id.id_list);
        for (HelpBean helpBean : list) {
            TextView textView = new TextView(context);
            // A title "A" with detail null gives "A"; with detail "B" it gives "A" and "B" on two
            // lines.
            textView.setText(TextUtils.isEmpty(helpBean.mDetail) ? helpBean.mTitle : helpBean.mTitle + "\n" + helpBean.mDetail);
            layout.addView(textView);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(helpBean.mImg);
            layout.addView(imageView);
        }
        dialog.findViewById(R.id.id_cancel).setVisibility(View.GONE);
        Button sure = dialog.findViewById(R.id.id_sure);
        sure.setText("我知道了");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(true, "");
            }
        });
        dialog.show();
    }

    public void buttomProgress(Context context, String title, int progress, final OnProgerssListener listener) {
        final Dialog dialog = sureDialog(context, title, true);
        // The message starts as the initial value. The listener is attached after setProgress, so
        // only user moves update the text from then on.
        final TextView value = text(dialog, R.id.id_msg, progress + "");
        value.setGravity(Gravity.CENTER);
        final SeekBar seekBar = dialog.findViewById(R.id.id_seekbar);
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                value.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Only confirm reports the final position. Cancel keeps sureDialog's dismiss-only handler,
        // so closing that way reports nothing.
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(seekBar.getProgress());
            }
        });
        dialog.show();
    }

    /**
     * 快捷分享：名称 + 接收 ACTION_SEND 的应用界面（showImg 时为图片，并可选图标）
     */
    public void buttomQuicker(final Context context, boolean showImg, String name, String pack, String activity, final OnQuickerListener listener) {
        final Dialog dialog = sureDialog(context, "快捷分享", true);
        // The name field is prefilled with the passed name, which may be null or empty.
        final EditText editText = edit(dialog, R.id.id_edit, "请输入名称", name);
        LinearLayout layout = dialog.findViewById(R.id.id_list);
        // 选中的包名、界面名、图标Base64
        final String[] select = {pack, activity, ""};
        if (showImg) {
            final Button button = new Button(context);
            button.setText("选择图标");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lets the user pick one image. The first photo is decoded, scaled to width
                    // 100 (800×600 becomes 100×75) and stored as Base64 PNG in select[2].
                    // Cancelling the picker keeps the previous icon.
                    YYChoseSDK.getInstance(context).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isFull) {
                            select[2] = ImgUtil.bitmapToString(ImgUtil.zoomImgWidth(BitmapFactory.decodeFile(photos.get(0).path), 100));
                            button.setText("已选择图标");
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            });
            layout.addView(button);
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(showImg ? "image/*" : "text/plain");
        final List<TextView> rows = new ArrayList<>();
        for (final ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            final TextView row = new TextView(context);
            row.setPadding(0, 24, 0, 24);
            row.setText(info.loadLabel(pm));
            // A row starts highlighted only when both the package and the class name match the
            // incoming choice.
            if (info.activityInfo.packageName.equals(select[0]) && info.activityInfo.name.equals(select[1])) {
                row.setBackgroundColor(Color.parseColor("#C8E6C9"));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's package and class replace the selection, and every row in
                    // rows is repainted so only the tapped one keeps the highlight.
                    select[0] = info.activityInfo.packageName;
                    select[1] = info.activityInfo.name;
                    for (TextView textView : rows) {
                        textView.setBackgroundColor(textView == row ? Color.parseColor("#C8E6C9") : Color.TRANSPARENT);
                    }
                }
            });
            rows.add(row);
            layout.addView(row);
        }
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel still passes the current name and selection, with false, so the listener
                // must check the flag.
                listener.result(false, editText.getText().toString(), select[0], select[1], select[2]);
            }
        });
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editText.getText().toString();
                // Confirm needs a name and a package; otherwise it warns and the dialog stays
                // open. The class name and icon may be empty; the icon is empty when none was
                // picked or showImg is false.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(select[0])) {
                    ToastUtil.warning("请输入名称并选择应用");
                    return;
                }
                dialog.dismiss();
                listener.result(true, name, select[0], select[1], select[2]);
            }
        });
        dialog.show();
    }

    public void buttomSearch(Context context, final List<UrlBean> list, final OnSearchListener listener) {
        final Dialog dialog = sureDialog(context, "选择搜索引擎", true);
        final LinearLayout layout = dialog.findViewById(R.id.id_list);
        // One checkbox per bean, in list order. Confirm matches them to the list by child index,
        // so nothing else may sit in id_list ahead of them.
        for (UrlBean urlBean : list) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(urlBean.getSearchEnum().getName());
            checkBox.setChecked(urlBean.isEnable());
            layout.addView(checkBox);
        }
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(false, list);
            }
        });
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    // The checked states are written into the caller's own UrlBean objects. Cancel
                    // returns the same list untouched.
                    list.get(i).setEnable(((CheckBox) layout.getChildAt(i)).isChecked());
                }
                dialog.dismiss();
                listener.result(true, list);
            }
        });
        dialog.show();
    }

    /**
     * 与 EditDialogUtil 的菜单相同；最后一个参数不影响显示
     */
    public void buttomMenuDialog(Context context, List<MenuBean> list, EditDialogUtil.OnMenuClickListener listener, boolean b) {
        // The list is copied into a list of the parent bean type; the flag b is not passed on.
        EditDialogUtil.getInstance().buttomMenuDialog(context, new ArrayList<EditDialogUtil.MenuBean>(list), listener);
    }

    /**
     * One help entry: a title, an optional detail line and an image resource id.
     */
    public static class HelpBean {
        String mTitle;
        String mDetail;
        int mImg;

        public HelpBean(String title, String detail, int img) {
            mTitle = title;
            mDetail = detail;
            mImg = img;
        }
    }

    /**
     * Adapts to EditDialogUtil's MenuBean, passing null as its third argument.
     */
    public static class MenuBean extends EditDialogUtil.MenuBean {
        public MenuBean(int img, String name) {
            super(img, name, null);
        }
    }

    public interface OnResultClickListener {
        void result(boolean isConfirm);
    }

    public interface OnProgerssListener {
        void result(int progress);
    }

    public interface OnQuickerListener {
        /**
         * imgBase64 is empty when no icon was chosen; pack is never empty on a true result.
         */
        void result(boolean ok, String name, String pack, String activity, String imgBase64);
    }

    public interface OnSearchListener {
        void result(boolean ok, List<UrlBean> list);
    }
}
