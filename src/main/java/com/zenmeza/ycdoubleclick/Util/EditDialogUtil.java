/*
 * Builds three kinds of dialog on LayoutDialogUtil.sureDialog: a single-field editor, a
 * name-plus-link editor and a bottom menu of icon rows. Each editor validates when confirm is
 * tapped, keeps the dialog open with a warning toast if a field is empty, and otherwise dismisses
 * before calling back. The menu hides the confirm button and reports the tapped row's index. One
 * stateless shared instance is reached through getInstance().
 */
package com.zenmeza.ycdoubleclick.Util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.List;

/**
 * 编辑对话框：单行输入、名称 + 链接、底部菜单（布局 dialog_sure）
 */
public class EditDialogUtil {
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    /**
     * inputType：EditText 的输入类型（InputType.TYPE_CLASS_TEXT、TYPE_CLASS_PHONE 等）
     */
    public void edit(Context context, int inputType, String title, String tip, String hint, String def, final EditMethod method) {
        final Dialog dialog = LayoutDialogUtil.sureDialog(context, title, false);
        LayoutDialogUtil.text(dialog, R.id.id_msg, tip);
        final EditText editText = LayoutDialogUtil.edit(dialog, R.id.id_edit, hint, def);
        // Set after LayoutDialogUtil.edit, so the caller's type replaces any input type set before
        // it.
        editText.setInputType(inputType);
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.warning("请输入内容！");
                    return;
                }
                // Dismissed before the callback, so the callback runs with this dialog already
                // closed.
                dialog.dismiss();
                method.edit(value);
            }
        });
        dialog.show();
    }

    /**
     * Both public editors share editTwo and differ only in the title and the link hint; the
     * callback gets the name, then the URL.
     */
    public void editOpenWeb(Context context, String name, String url, UrlChemeMethod method) {
        editTwo(context, "打开网页", "请输入网址", name, url, method);
    }

    public void editUrlScheme(Context context, String name, String url, UrlChemeMethod method) {
        editTwo(context, "URL Scheme跳转", "请输入Scheme链接", name, url, method);
    }

    private void editTwo(Context context, String title, String urlHint, String name, String url, final UrlChemeMethod method) {
        final Dialog dialog = LayoutDialogUtil.sureDialog(context, title, false);
        final EditText nameEdit = LayoutDialogUtil.edit(dialog, R.id.id_edit, "请输入名称", name);
        final EditText urlEdit = LayoutDialogUtil.edit(dialog, R.id.id_edit2, urlHint, url);
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString();
                String url = urlEdit.getText().toString();
                // Both fields are required; if either is empty the dialog stays open and nothing
                // is reported.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                    ToastUtil.warning("请输入名称和链接！");
                    return;
                }
                dialog.dismiss();
                method.edit(name, url);
            }
        });
        dialog.show();
    }

    /**
     * 底部菜单：点一项即关闭并回调其位置
     */
    public void buttomMenuDialog(Context context, List<MenuBean> list, final OnMenuClickListener listener) {
        // No title; the rows go into id_list of the same dialog layout.
        final Dialog dialog = LayoutDialogUtil.sureDialog(context, "", true);
        LinearLayout layout = dialog.findViewById(R.id.id_list);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(list.get(i).mName);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, 16, 0, 16);
            row.setCompoundDrawablePadding(24);
            // Puts the icon resource on the left, and 0 for the other sides means no drawable. The
            // padding values above are raw pixels.
            row.setCompoundDrawablesWithIntrinsicBounds(list.get(i).mImg, 0, 0, 0);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // position is the row's index in list, captured per row, so the caller maps it
                    // back with list.get(position).
                    listener.click(position);
                }
            });
            layout.addView(row);
        }
        // Tapping a row is the only way to choose, so the confirm button is hidden.
        dialog.findViewById(R.id.id_sure).setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * detail：调用方都传 null，不显示
     */
    public static class MenuBean {
        /**
         * Package-private fields read directly by buttomMenuDialog; the detail argument is
         * accepted but not stored.
         */
        int mImg;
        String mName;

        public MenuBean(int img, String name, String detail) {
            mImg = img;
            mName = name;
        }
    }

    public interface EditMethod {
        void edit(String value);
    }

    public interface UrlChemeMethod {
        void edit(String name, String url);
    }

    public interface OnMenuClickListener {
        void click(int position);
    }
}
