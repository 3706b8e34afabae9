/*
 * Backs a floating list of saved actions: each row shows a BindBean's stored name and its icon,
 * which is kept as an encoded string and decoded to a bitmap. Tapping a row dismisses the dialog
 * passed in and posts that BindBean on the default EventBus. Long-pressing opens a bottom menu to
 * rename, change the icon, delete the action or edit its stored value. Edits change the shared
 * BindBean inside mList in place, save it through BindBeanSqlUtil.add and mostly call
 * notifyDataSetChanged so the rows redraw. Icon changes go through edit, which gets an image from
 * one of four sources and returns an encoded string through OnBasicListener.
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmeza.ycdoubleclick.AD.OnBasicListener;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBean;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBeanSqlUtil;
import com.zenmeza.ycdoubleclick.Bean.SQL.ValueBean;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.EditDialogUtil;
import com.zenmeza.ycdoubleclick.Util.ImgUtil;
import com.zenmeza.ycdoubleclick.Util.LayoutDialogUtil;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * mList is kept by reference, so a delete from the menu also removes the item from the list the
 * caller passed in.
 */
public class BindAdapter_float extends BaseAdapter {

    private Context mContext;
    private List<BindBean> mList;
    /**
     * May be null; a tap then only posts the event.
     */
    private final Dialog mDialog;

    public BindAdapter_float(Context mContext, List<BindBean> mList, Dialog mDialog) {
        this.mContext = mContext;
        this.mList = mList;
        this.mDialog = mDialog;
    }

    @Override
    public int getCount() {
        // The row count comes straight from mList, so removing an item and calling
        // notifyDataSetChanged drops its row.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // getView reads mList by position itself, so this adapter's own code does not use getItem
        // or getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is not reused, so each row
        // gets fresh views and listeners bound to its own BindBean.
        View itemView = View.inflate(mContext, R.layout.bz_item_ball_float, null);
        RoundedImageView icon = itemView.findViewById(R.id.id_icon);
        TextView acName = itemView.findViewById(R.id.id_action_name);
        BindBean bindBean = mList.get(i);
        acName.setText(bindBean.getBindName());
        // The stored icon string is decoded before Glide loads it; after an icon change the new
        // string is decoded here when notifyDataSetChanged redraws the row.
        Bitmap bitmap = ImgUtil.stringToBitMap(bindBean.getBindIcon());
        Glide.with(mContext).load(bitmap).into(icon);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the event is posted; with a null dialog only the
                // post happens.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // Subscribers receive the same BindBean instance that mList holds, not a copy.
                EventBus.getDefault().post(bindBean);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // acName is passed so a rename can update this row's text at once.
                showMenu(acName, bindBean);
                // Returning true consumes the long press, so the click listener does not also run.
                return true;
            }
        });
        return itemView;
    }

    /**
     * The menu position picked maps to the switch cases in the order entries are added; the fourth
     * entry exists only when the action type has details, so case 3 is reachable only then.
     */
    private void showMenu(TextView tvName, BindBean bindBean) {
        List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.iv_mm_edit, "修改名称"));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.iv_crect, "修改图标"));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.iv_mm_del, "删除动作"));
        String bindActionType = bindBean.getBindActionType();
        if (!TextUtils.isEmpty(bindActionType)) {
            // The stored type string must exactly match a ToolEnum constant name, because valueOf
            // throws IllegalArgumentException otherwise.
            ToolEnum te = ToolEnum.valueOf(bindActionType);
            if (te.isHasDetail()) {
                list.add(new LayoutDialogUtil.MenuBean(R.drawable.info, "编辑属性"));
            }
        }
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, list, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        // The current name prefills the text input.
                        EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_TEXT, "修改名称", "", "请输入名称", bindBean.getBindName(), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String value) {
                                // The row's TextView is set directly here, so this branch calls no
                                // list refresh.
                                tvName.setText(value);
                                bindBean.setBindName(value);
                                // add is called with the existing bean to store its changed
                                // fields; each edit in this class saves this way.
                                BindBeanSqlUtil.getInstance().add(bindBean);
                            }
                        });
                        break;
                    case 1:
                        // 100 is the width handed to edit; a width of 0 there would keep the
                        // cropped image unscaled.
                        edit(mContext, bindBean.getBindIcon(), 100, new OnBasicListener() {
                            @Override
                            public void result(boolean success, String base64) {
                                // On failure nothing is stored and the old icon stays.
                                if (success) {
                                    bindBean.setBindIcon(base64);
                                    BindBeanSqlUtil.getInstance().add(bindBean);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    case 2:
                        // The row is removed both from storage by its id and from mList; without
                        // the second step it would stay on screen.
                        BindBeanSqlUtil.getInstance().delByID(bindBean.getBindID());
                        mList.remove(bindBean);
                        notifyDataSetChanged();
                        break;
                    case 3:
                        editValue(bindBean);
                        break;
                    default:
                        break;
                }
            }
        }, false);

    }

    /**
     * Picks an input dialog from the action's ToolEnum and prefills it with the current value.
     * Each save callback writes the input into the bean's ValueBean, often rebuilds the display
     * name from it, stores the bean, shows a success toast and refreshes. Types without details,
     * and types with details not listed in the switch, get a warning toast.
     */
    private void editValue(BindBean bindBean) {
        String bindActionType = bindBean.getBindActionType();
        if (!TextUtils.isEmpty(bindActionType)) {
            ToolEnum te = ToolEnum.valueOf(bindActionType);
            if (te.isHasDetail()) {
                switch (te) {
                    case TOOL_QQ:
                        // Saving rebuilds the name from a fixed prefix plus the entered value.
                        EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_TEXT, "打开QQ临时对话", "", "请输入QQ号码", bindBean.getMValueBean().getValue(), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String value) {
                                ValueBean mValueBean = bindBean.getMValueBean();
                                mValueBean.setValue(value);
                                bindBean.setBindName("打开QQ：" + value);
                                bindBean.setMValueBean(mValueBean);
                                BindBeanSqlUtil.getInstance().add(bindBean);
                                ToastUtil.success("保存成功！");
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    case TOOL_CALL:
                        // Phone input type; entering 5551234 makes the name "拨号：5551234".
                        EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_PHONE, "快速拨号", "", "请输入号码", bindBean.getMValueBean().getValue(), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String value) {
                                ValueBean mValueBean = bindBean.getMValueBean();
                                mValueBean.setValue(value);
                                bindBean.setMValueBean(mValueBean);
                                bindBean.setBindName("拨号：" + value);
                                BindBeanSqlUtil.getInstance().add(bindBean);
                                ToastUtil.success("保存成功！");
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    case TOOL_URL_SCHEME:
                        // Both the name and the value come from this dialog, so the name is not
                        // derived from the value.
                        EditDialogUtil.getInstance().editUrlScheme(mContext, bindBean.getBindName(), bindBean.getMValueBean().getValue(), new EditDialogUtil.UrlChemeMethod() {
                            @Override
                            public void edit(String name, String value) {
                                ValueBean mValueBean = bindBean.getMValueBean();
                                mValueBean.setValue(value);
                                bindBean.setBindName(name);
                                bindBean.setMValueBean(mValueBean);
                                BindBeanSqlUtil.getInstance().add(bindBean);
                                ToastUtil.success("保存成功！");
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    case TOOL_WEB:
                        // Same flow as the scheme case, through the web-page dialog.
                        EditDialogUtil.getInstance().editOpenWeb(mContext, bindBean.getBindName(), bindBean.getMValueBean().getValue(), new EditDialogUtil.UrlChemeMethod() {
                            @Override
                            public void edit(String name, String value) {
                                ValueBean mValueBean = bindBean.getMValueBean();
                                mValueBean.setValue(value);
                                bindBean.setBindName(name);
                                bindBean.setMValueBean(mValueBean);
                                BindBeanSqlUtil.getInstance().add(bindBean);
                                ToastUtil.success("保存成功！");
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    case SYSTEM_SCREEN_NUM:
                        // The saved progress is the dialog's result; for pro 60 the name becomes
                        // "屏幕亮度60%".
                        LayoutDialogUtil.getInstance().buttomProgress(mContext, "屏幕亮度", bindBean.getMValueBean().getProgress(), new LayoutDialogUtil.OnProgerssListener() {
                            @Override
                            public void result(int pro) {
                                ValueBean mValueBean = bindBean.getMValueBean();
                                mValueBean.setProgress(pro);
                                bindBean.setMValueBean(mValueBean);
                                bindBean.setBindName("屏幕亮度" + pro + "%");
                                BindBeanSqlUtil.getInstance().add(bindBean);
                                ToastUtil.success("保存成功！");
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    case SYSTEM_VOLUME_NUM:
                        // Same as brightness, with the volume prefix, e.g. pro 30 gives "音量30%".
                        LayoutDialogUtil.getInstance().buttomProgress(mContext, "音量", bindBean.getMValueBean().getProgress(), new LayoutDialogUtil.OnProgerssListener() {
                            @Override
                            public void result(int pro) {
                                ValueBean mValueBean = bindBean.getMValueBean();
                                mValueBean.setProgress(pro);
                                bindBean.setMValueBean(mValueBean);
                                bindBean.setBindName("音量" + pro + "%");
                                BindBeanSqlUtil.getInstance().add(bindBean);
                                ToastUtil.success("保存成功！");
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    case TOOL_ShowImg:
                        // Storage permission is requested before the picker; when it is denied
                        // nothing is saved.
                        YYPerUtils.sd(new OnPerListener() {
                            @Override
                            public void result(boolean success, String msg) {
                                if (success) {
                                    YYImgSDK.getInstance(mContext).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
                                        @Override
                                        public void result(boolean success, String errorMsg, List<ImageBean> imgList) {
                                            if (success) {
                                                // Only the first picked image's path is stored; the
                                                // name and icon are untouched and no list refresh is
                                                // called.
                                                String imagePath = imgList.get(0).getImagePath();
                                                ValueBean mValueBean = bindBean.getMValueBean();
                                                mValueBean.setValue(imagePath);
                                                bindBean.setMValueBean(mValueBean);
                                                BindBeanSqlUtil.getInstance().add(bindBean);
                                                ToastUtil.success("保存成功！");
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    // A type that has details but no case here falls through to the warning.
                    default:
                        ToastUtil.warning("此动作不支持编辑");
                        break;
                }
            } else {
                ToastUtil.warning("此动作不支持编辑");
            }
        } else {
            ToastUtil.warning("此动作不支持编辑");
        }

    }

    /**
     * Shows a menu of four icon sources: camera and gallery images go through resloveIcon to be
     * cropped square and scaled; an app's icon is converted directly; "edit" writes the current
     * icon to a file and crops it. The encoded result goes to onBasicListener, which may be null
     * and is checked before each call.
     */
    public void edit(Context context, String base64, int width, final OnBasicListener onBasicListener) {

        List<EditDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new EditDialogUtil.MenuBean(R.drawable.zacp_camera, "前往拍照", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.zac_chose_pic, "选择相册", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.zac_group_app, "应用图标", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.zac_mm_edit, "编辑图片", null));
        EditDialogUtil.getInstance().buttomMenuDialog(context, list, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        // Camera permission comes first; if it is denied nothing happens and
                        // onBasicListener is never called.
                        YYPerUtils.camera(new OnPerListener() {
                            @Override
                            public void result(boolean success, String msg) {
                                if (success) {
                                    YYImgSDK.getInstance(context).camera("", new YYImgSDK.OnPicListener() {
                                        @Override
                                        public void result(boolean success, String errorMsg, List<ImageBean> imgList) {

                                            resloveIcon(context, success, width, imgList, onBasicListener);
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 1:
                        // Gallery pick of one image, after storage permission; a denial likewise
                        // leaves the listener uncalled.
                        YYPerUtils.sd(new OnPerListener() {
                            @Override
                            public void result(boolean success, String msg) {
                                if (success) {
                                    YYImgSDK.getInstance(context).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
                                        @Override
                                        public void result(boolean success, String errorMsg, List<ImageBean> imgList) {
                                            resloveIcon(context, success, width, imgList, onBasicListener);
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 2:
                        YYSDK.getInstance().choseAPP(context, "请选择一个图标", new YYSDK.OnAppChoseListener() {
                            @Override
                            public void result(boolean success, AppBean appBean) {
                                if (success) {
                                    // The app icon is neither cropped nor scaled by width, unlike
                                    // the other three sources.
                                    String iconString = ImgUtil.bitmapToString(drawableToBitamp(appBean.getAppIcon()));
                                    if (onBasicListener != null) {
                                        onBasicListener.result(true, iconString);
                                    }
                                } else {
                                    if (onBasicListener != null) {
                                        onBasicListener.result(false, null);
                                    }
                                }
                            }
                        });
                        break;
                    case 3:
                        // The cropper takes a file path, so the current icon is decoded and saved
                        // as a JPG named "temp" before cropping.
                        String path = ImgUtil.saveBitmpToAPPFileJPG(ImgUtil.stringToBitMap(base64), "temp");
                        YYCutSDK.getInstance(context).cut(path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                            @Override
                            public void result(boolean success, String msg, Bitmap bitmap) {
                                if (success) {
                                    // A width of 0 keeps the cropped bitmap as is; otherwise it
                                    // goes to ImgUtil.zoomImgWidth with that width, e.g. 100 from
                                    // the icon menu.
                                    String iconString = ImgUtil.bitmapToString(width == 0 ? bitmap : ImgUtil.zoomImgWidth(bitmap, width));
                                    if (onBasicListener != null) {
                                        onBasicListener.result(true, iconString);
                                    }
                                } else {
                                    if (onBasicListener != null) {
                                        onBasicListener.result(false, null);
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Crops the first picked image square and returns it encoded, scaled as in edit. When the pick
     * itself failed the listener is not called at all; only a failed crop reports false.
     */
    private void resloveIcon(Context mContext, boolean success, int width, List<ImageBean> imgList, OnBasicListener onBasicListener) {
        if (success) {
            String imagePath = imgList.get(0).getImagePath();
            YYCutSDK.getInstance(mContext).cut(imagePath, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                @Override
                public void result(boolean success, String msg, Bitmap bitmap) {
                    if (success) {
                        String iconString = ImgUtil.bitmapToString(width == 0 ? bitmap : ImgUtil.zoomImgWidth(bitmap, width));
                        if (onBasicListener != null) {
                            onBasicListener.result(true, iconString);
                        }
                    } else {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * 将 Drawable 转成 Bitmap
     *
     * @return Bitmap
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        // Intrinsic sizes must be positive, because createBitmap throws IllegalArgumentException
        // otherwise; drawables with no intrinsic size report -1.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        // Opaque drawables use RGB_565 at 2 bytes per pixel; others keep alpha with ARGB_8888 at 4
        // bytes, e.g. a 96x96 icon takes 18,432 versus 36,864 bytes.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set to the bitmap size before drawing, or the drawable renders into
        // whatever bounds it already had, possibly empty.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;

    }
}
