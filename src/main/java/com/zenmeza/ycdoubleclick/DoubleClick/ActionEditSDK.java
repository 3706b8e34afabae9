/*
 * Builds or edits a stored action record (BindBean) for one tool type. addTool first applies a
 * membership check, then opens the input step that suits the tool: a permission request with a
 * picture picker, a text dialog, help steps followed by a text dialog, a two-option menu, a
 * progress slider, an app-shortcut picker or a search-engine list. Each input step's callback
 * packs the answer into a new ValueBean. A passed-in bean is updated in place, written with
 * BindBeanSqlUtil.addOrReplace and then given to the listener. Otherwise a new bean, with fresh
 * IDs, an encoded image and the stored count as its position, goes only to the listener. Results
 * arrive through callbacks, so addTool returns before any bean exists.
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.text.TextUtils;

import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.AD.OnBasicListener;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBean;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBeanSqlUtil;
import com.zenmeza.ycdoubleclick.Bean.SQL.ValueBean;
import com.zenmeza.ycdoubleclick.Bean.UrlBean;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Tool.Search.SearchEnum;
import com.zenmeza.ycdoubleclick.Util.EditDialogUtil;
import com.zenmeza.ycdoubleclick.Util.ImgUtil;
import com.zenmeza.ycdoubleclick.Util.LayoutDialogUtil;
import com.zenmeza.ycdoubleclick.Util.PhoneUtil;
import com.zenmeza.ycdoubleclick.Util.TimeUtils;
import com.zenmeza.ycdoubleclick.wxapi.WxSDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides its one instance, so each call works only from its arguments and the
 * callbacks built from them.
 */
public class ActionEditSDK {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ActionEditSDK ourInstance = new ActionEditSDK();

    public static ActionEditSDK getInstance() {
        return ourInstance;
    }

    private ActionEditSDK() {
    }

    /**
     * 回调方法
     */
    public interface OnBindBeanListener{
        /**
         * Receives the updated bean, or a new bean that this class has not written to the store;
         * for a new bean this callback is the only place it goes.
         */
        void result(BindBean bindBean);
    }

    /**
     * 工具参数编辑
     *
     */
    public void addTool(final Context context, final ToolEnum toolEnum , final BindBean bindBeanold, final OnBindBeanListener onBindBeanListener){
        // The membership check runs before any dialog opens; when it fails the method returns
        // after the prompt, and the listener is never called.
        if(toolEnum.isVip()){
            if(!WxSDK.getVip(MyApp.getContext())){
                WxSDK.checkVIP(context,"此动作需要会员才可以支持哦！");
                return;
            }
        }
        switch (toolEnum){
            case TOOL_ShowImg:
                // If the storage permission is refused, allGranted is false and nothing else
                // happens, so no bean is created or changed.
                YYPerUtils.sdMIThree(context, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean allGranted, String reasonName) {
                        if(allGranted){
                            // Picks exactly one picture, so photos.get(0) is the only path used. A
                            // new bean takes the action name as its name; an edited bean keeps
                            // its own.
                            YYChoseSDK.getInstance(context).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isFull) {
                                    //返回选择结果
                                    addBean(context,bindBeanold,toolEnum,bindBeanold!=null?bindBeanold.getBindName():toolEnum.getActionName(),photos.get(0).path,onBindBeanListener);
                                }
                                // Cancelling the picker leaves any existing bean untouched and
                                // does not call the listener.
                                @Override
                                public void onCancel() {
                                    //取消操作
                                }
                            });
                        }
                    }
                });
                break;
            case TOOL_CALL:
                // A new entry starts with an empty field; an edited one is prefilled with its
                // stored number, read from its value bean.
                String defTool = "";
                if(bindBeanold!=null){
                    defTool = bindBeanold.getMValueBean().getValue();
                }
                // The phone input type brings up a dial-style keyboard; the text entered becomes
                // the value and is shown in the name, e.g. 12345 gives name "拨号：12345" and value
                // "12345".
                EditDialogUtil.getInstance().edit(context,InputType.TYPE_CLASS_PHONE,toolEnum.getActionName(),"","请输入号码",defTool, new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String edit) {
                        addBean(context,bindBeanold,toolEnum,"拨号："+edit,edit,onBindBeanListener);
                    }
                });
                break;
            case TOOL_QQ:
                String defTool1 = "";
                if(bindBeanold!=null){
                    defTool1 = bindBeanold.getMValueBean().getValue();
                }
                // Unlike TOOL_CALL this uses plain text input, so the field takes any characters;
                // the label becomes "QQ号：" followed by the entry.
                EditDialogUtil.getInstance().edit(context,InputType.TYPE_CLASS_TEXT,toolEnum.getActionName(),"","请输入QQ号码",defTool1, new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String edit) {
                        addBean(context,bindBeanold,toolEnum,"QQ号："+edit,edit,onBindBeanListener);
                    }
                });
                break;
            case TOOL_WxXiao:
                // Three image-backed help steps are shown first; the ID dialog opens from the help
                // dialog's callback, whatever its boolean and string are.
                List<LayoutDialogUtil.HelpBean> helpBeans = new ArrayList<>();
                helpBeans.add(new LayoutDialogUtil.HelpBean("第一步：点击【右上角】——点击【小程序名称】","",R.drawable.x01));
                helpBeans.add(new LayoutDialogUtil.HelpBean("第二步：点击【更多资料】","",R.drawable.x02));
                helpBeans.add(new LayoutDialogUtil.HelpBean("第三步：找到【帐号原始ID】——长按复制","",R.drawable.x03));
                LayoutDialogUtil.getInstance().buttomHelpDialog(context, "获取小程序ID指引", helpBeans, new OnBasicListener() {
                    @Override
                    public void result(boolean b, String s) {
                        // The prefill is read inside the callback, from the same old bean as the
                        // outer branches, so edits show the stored ID.
                        String defTool1 = "";
                        if(bindBeanold!=null){
                            defTool1 = bindBeanold.getMValueBean().getValue();
                        }
                        EditDialogUtil.getInstance().edit(context,InputType.TYPE_CLASS_TEXT,toolEnum.getActionName(),"","请输入小程序ID",defTool1, new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String edit) {
                                addBean(context,bindBeanold,toolEnum,"小程序ID："+edit,edit,onBindBeanListener);
                            }
                        });
                    }
                });
                break;
            case TOOL_WEB:
                String webName0 = "";
                String webNameUrl0 = "https://";
                if(bindBeanold!=null){
                    webName0 = bindBeanold.getBindName();
                    webNameUrl0 = bindBeanold.getMValueBean().getValue();
                }
                EditDialogUtil.getInstance().editOpenWeb(context, webName0, webNameUrl0, new EditDialogUtil.UrlChemeMethod() {
                    @Override
                    public void edit(String name, String url) {
                        addBean(context,bindBeanold,toolEnum,name,url,onBindBeanListener);
                    }
                });
                break;
            case TOOL_URL_SCHEME:
                String webName = "";
                String webNameUrl = "";
                if(bindBeanold!=null){
                    webName = bindBeanold.getBindName();
                    webNameUrl = bindBeanold.getMValueBean().getValue();
                }
                EditDialogUtil.getInstance().editUrlScheme(context, webName, webNameUrl, new EditDialogUtil.UrlChemeMethod() {
                    @Override
                    public void edit(String name, String url) {
                        addBean(context,bindBeanold,toolEnum,name,url,onBindBeanListener);
                    }
                });
                break;
            case SYSTEM_WIFI:
                // buttomSwitch maps the first item to true, so "打开wifi" yields an on state and
                // "关闭wifi" an off state, and the chosen item text becomes the bean name.
                buttomSwitch(context,"打开wifi", "关闭wifi", new OnBasicListener() {
                    @Override
                    public void result(boolean b, String s) {
                        addEnable(context, toolEnum, s, b, onBindBeanListener);
                    }
                });
                break;
            case SYSTEM_BLUE:
                buttomSwitch(context,"打开蓝牙", "关闭蓝牙", new OnBasicListener() {
                    @Override
                    public void result(boolean b, String s) {
                        addEnable(context, toolEnum, s, b, onBindBeanListener);
                    }
                });
                break;
            case SYSTEM_VOLUME_NUM:
                // A new slider starts at 50, while an edit starts at the stored progress; the
                // result becomes both the value and the label, e.g. 30 gives "音量:30".
                int p1 = 50;
                if(bindBeanold!=null){
                    p1 = bindBeanold.getMValueBean().getProgress();
                }
                LayoutDialogUtil.getInstance().buttomProgress(context, "音量", p1, new LayoutDialogUtil.OnProgerssListener() {
                    @Override
                    public void result(int num) {
                        addProgress(context,bindBeanold,toolEnum,"音量:"+num,num,onBindBeanListener);
                    }
                });
                break;
            case SYSTEM_SCREEN_NUM:
                int p2 = 50;
                if(bindBeanold!=null){
                    p2 = bindBeanold.getMValueBean().getProgress();
                }
                LayoutDialogUtil.getInstance().buttomProgress(context, "屏幕亮度", p2, new LayoutDialogUtil.OnProgerssListener() {
                    @Override
                    public void result(int num) {
                        addProgress(context,bindBeanold,toolEnum,"屏幕亮度:"+num,num,onBindBeanListener);
                    }
                });
                break;
            case Quick_Text:
            case Quick_Input:
            case Quick_Img:
                // The three quick tools share one picker; only Quick_Img asks it to offer an
                // image, which arrives as a base64-style string.
                boolean showImg = toolEnum.equals(ToolEnum.Quick_Img);
                String selectName = "";
                String selectPack = "";
                String selectActivity = "";
                if(bindBeanold!=null){
                    selectName = bindBeanold.getBindName();
                    selectPack = bindBeanold.getMValueBean().getPackName();
                    selectActivity = bindBeanold.getMValueBean().getActivityName();
                }
                // When ok is false the callback does nothing, so neither the store nor the
                // listener is touched.
                LayoutDialogUtil.getInstance().buttomQuicker(context, showImg, selectName, selectPack, selectActivity, new LayoutDialogUtil.OnQuickerListener() {
                    @Override
                    public void result(boolean ok, String name, String packs, String activity, String imgbase64) {
                        if(ok){
                            // The new value bean carries only package and activity names and
                            // replaces the old value bean as a whole.
                            ValueBean valueBean = new ValueBean();
                            valueBean.setPackName(packs);
                            valueBean.setActivityName(activity);
                            // Edits store the name exactly as returned, while new beans get it
                            // prefixed with the action name and a colon.
                            if(bindBeanold!=null){
                                bindBeanold.setBindName(name);
                                bindBeanold.setMValueBean(valueBean);
                                // An empty image string keeps the old icon instead of clearing it.
                                if(!TextUtils.isEmpty(imgbase64)) {
                                    bindBeanold.setBindIcon(imgbase64);
                                }
                                BindBeanSqlUtil.getInstance().addOrReplace(bindBeanold);
                                if(onBindBeanListener!=null){
                                    onBindBeanListener.result(bindBeanold);
                                }
                            }else{
                                // A new bean with no chosen image falls back to the tool's own
                                // drawable, decoded and converted through ImgUtil.
                                if(TextUtils.isEmpty(imgbase64)){
                                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), toolEnum.getActionImg());
                                    imgbase64 = ImgUtil.bitmapToString(bitmap);
                                }
                                // The position argument is the number of beans already stored,
                                // e.g. 4 when four exist; searchAll runs each time a bean is
                                // built.
                                BindBean bean = new BindBean(null, TimeUtils.createID(),
                                        toolEnum.getActionName() + ":" + name,
                                        imgbase64,
                                        toolEnum.toString(),
                                        BindBeanSqlUtil.getInstance().searchAll().size(),
                                        TimeUtils.createActionID(),
                                        PhoneUtil.getAPPVersionCode(),PhoneUtil.getAPPVersionName()
                                        ,valueBean);
                                if(onBindBeanListener!=null){
                                    onBindBeanListener.result(bean);
                                }
                            }
                        }
                    }
                });
                break;
            case Quick_Search_Input:
            case Quick_Search_OCR:
                // An edit reuses the stored engine list; a new entry gets one UrlBean per
                // SearchEnum, all disabled, each with its index as the third argument.
                List<UrlBean> urlBeans = new ArrayList<>();
                if(bindBeanold!=null){
                    urlBeans = bindBeanold.getMValueBean().getUrlBeanList();
                }else{
                    SearchEnum[] searchEnums = SearchEnum.values();
                    for (int i = 0; i < searchEnums.length; i++) {
                        urlBeans.add(new UrlBean(searchEnums[i],false,i));
                    }
                }
                LayoutDialogUtil.getInstance().buttomSearch(context, urlBeans, new LayoutDialogUtil.OnSearchListener() {
                    @Override
                    public void result(boolean b, List<UrlBean> urlBeans) {
                        if(b){
                            // Only enabled engines decide the name and icon; the list handed back
                            // by the dialog is not changed here.
                            List<UrlBean> urlBeans1 = new ArrayList<>();
                            for (UrlBean urlBean : urlBeans) {
                                if(urlBean.isEnable()){
                                    urlBeans1.add(urlBean);
                                }
                            }
                            String name;
                            String img;
                            // Exactly one enabled engine names the bean after that engine and uses
                            // its icon; any other count, including zero, gives e.g. "name(3个)" or
                            // "name(0个)" and the tool's own icon.
                            if(urlBeans1.size()==1){
                                UrlBean urlBean = urlBeans1.get(0);
                                name = toolEnum.getActionName() + ":" + urlBean.getSearchEnum().getName();
                                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),urlBean.getSearchEnum().getImg());
                                img = ImgUtil.bitmapToString(bitmap);
                            }else{
                                name = toolEnum.getActionName() + "(" +urlBeans1.size()+ "个)";
                                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),toolEnum.getActionImg());
                                img = ImgUtil.bitmapToString(bitmap);
                            }
                            ValueBean valueBean = new ValueBean();
                            // The full list, disabled entries included, is stored rather than the
                            // filtered one, so a later edit shows every engine with its flag.
                            valueBean.setUrlBeanList(urlBeans);
                            if(bindBeanold!=null){
                                bindBeanold.setBindName(name);
                                bindBeanold.setMValueBean(valueBean);
                                // Unlike the quick-launch edit, a search edit always replaces the
                                // icon, because the name and icon depend on which engines are
                                // enabled.
                                bindBeanold.setBindIcon(img);
                                BindBeanSqlUtil.getInstance().addOrReplace(bindBeanold);
                                if(onBindBeanListener!=null){
                                    onBindBeanListener.result(bindBeanold);
                                }
                            }else{
                                BindBean bean = new BindBean(null, TimeUtils.createID(),
                                        name,
                                        img,
                                        toolEnum.toString(),
                                        BindBeanSqlUtil.getInstance().searchAll().size(),
                                        TimeUtils.createActionID(),
                                        PhoneUtil.getAPPVersionCode(),PhoneUtil.getAPPVersionName()
                                        ,valueBean);
                                if(onBindBeanListener!=null){
                                    onBindBeanListener.result(bean);
                                }
                            }
                        }
                    }
                });
                break;
            default:
                // Tools not handled above only show a warning; the listener is not called.
                ToastUtil.warning("此动作不支持");
                break;
        }
    }

    /**
     * 操作按钮
     * @param context
     * @param openText
     * @param closeText
     */
    private void buttomSwitch(final Context context, String openText, String closeText, final OnBasicListener onBasicListener){
        // The order matters: position 0 is the open label and position 1 the close label, which
        // the select callback depends on.
        List<String> strings = new ArrayList<>();
        strings.add(openText);
        strings.add(closeText);
        String[] strings1 = strings.toArray(new String[strings.size()]);
        YYSDK.getInstance().showBottomListMenu(context, null, strings1, new OnSelectListener() {
            @Override
            public void onSelect(int position, String tag) {
                // Any position other than 0 maps to false; the item's tag text is passed on and
                // later used as the bean name.
                if(position==0){
                    onBasicListener.result(true,tag);
                }else{
                    onBasicListener.result(false,tag);
                }
            }
        });
    }

    /**
     * 提交修改编辑
     * @param bindBeanold
     * @param name
     * @param value
     */
    private void addBean(final Context context, BindBean bindBeanold, final ToolEnum toolEnum, String name, String value, OnBindBeanListener onBindBeanListener){
        // The value bean holds only the string value and replaces whatever value bean the old
        // record had.
        ValueBean setValueBean = new ValueBean();
        setValueBean.setValue(value);
        // When editing, the name argument replaces the old name and the icon stays as it was.
        if(bindBeanold!=null){
            bindBeanold.setBindName(name);
            bindBeanold.setMValueBean(setValueBean);
            BindBeanSqlUtil.getInstance().addOrReplace(bindBeanold);
            if(onBindBeanListener!=null){
                onBindBeanListener.result(bindBeanold);
            }
        }else{
            // A new bean's icon is the tool's drawable, decoded to a Bitmap and then converted to
            // a string with ImgUtil.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),toolEnum.getActionImg());
            String s = ImgUtil.bitmapToString(bitmap);
            // The first argument is null, both IDs come from TimeUtils, the type is
            // toolEnum.toString(), and the version fields come from PhoneUtil; the bean is not
            // written to the store here.
            BindBean bindBean = new BindBean(null, TimeUtils.createID(),name,s, toolEnum.toString(),BindBeanSqlUtil.getInstance().searchAll().size(),
                    TimeUtils.createActionID(), PhoneUtil.getAPPVersionCode(),PhoneUtil.getAPPVersionName(),setValueBean);
            if(onBindBeanListener!=null){
                onBindBeanListener.result(bindBean);
            }
        }
    }

    /**
     * 提交修改编辑
     * @param name
     * @param enable
     */
    private void addEnable(final Context context, final ToolEnum toolEnum, String name, boolean enable, OnBindBeanListener onBindBeanListener){
        // This method takes no existing bean, so it always builds a new one with the tool's
        // default icon and never calls addOrReplace.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),toolEnum.getActionImg());
        String s = ImgUtil.bitmapToString(bitmap);
        ValueBean setValueBean = new ValueBean();
        // Only the open flag is set, true for the first menu item and false for the second.
        setValueBean.setOpen(enable);
        BindBean bindBean = new BindBean(null, TimeUtils.createID(),name,s, toolEnum.toString(),BindBeanSqlUtil.getInstance().searchAll().size(),
                TimeUtils.createActionID(), PhoneUtil.getAPPVersionCode(),PhoneUtil.getAPPVersionName(),setValueBean);
        if(onBindBeanListener!=null){
            onBindBeanListener.result(bindBean);
        }
    }

    /**
     * 提交修改编辑
     * @param bindBeanold
     * @param name
     * @param value
     */
    private void addProgress(final Context context, BindBean bindBeanold, final ToolEnum toolEnum, String name, int value, OnBindBeanListener onBindBeanListener){
        // The value bean holds only the progress number, replacing any earlier value bean on an
        // edited record.
        ValueBean setValueBean = new ValueBean();
        setValueBean.setProgress(value);
        if(bindBeanold!=null){
            // As in addBean, an edited bean takes the new "音量:" or "屏幕亮度:" label and keeps its
            // icon.
            bindBeanold.setBindName(name);
            bindBeanold.setMValueBean(setValueBean);
            BindBeanSqlUtil.getInstance().addOrReplace(bindBeanold);
            if(onBindBeanListener!=null){
                onBindBeanListener.result(bindBeanold);
            }
        }else{
            // A new bean gets the tool's default icon and the current stored count as its
            // position, as in addBean, and goes only to the listener.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),toolEnum.getActionImg());
            String s = ImgUtil.bitmapToString(bitmap);
            BindBean bindBean = new BindBean(null, TimeUtils.createID(),name,s, toolEnum.toString(),BindBeanSqlUtil.getInstance().searchAll().size(),
                    TimeUtils.createActionID(), PhoneUtil.getAPPVersionCode(),PhoneUtil.getAPPVersionName(),setValueBean);
            if(onBindBeanListener!=null){
                onBindBeanListener.result(bindBean);
            }
        }
    }

}
