// Stands in for the maker's image picker and camera: hands on to the YYChoseSDK stand-in
// (the public Pictures folder).
package com.youyi.imgsdklibrary.PhotoSDK;

import android.content.Context;

import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class YYImgSDK {
    private final Context mContext;

    // A new one per call: the caller's context is not kept beyond it.
    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK(context);
    }

    private YYImgSDK(Context context) {
        mContext = context;
    }

    // tip and showCamera ("" / false in every call) change nothing here.
    public void chosePic(String tip, boolean showCamera, int count, OnPicListener listener) {
        YYChoseSDK.getInstance(mContext).chosePic(showCamera, count, answer(listener));
    }

    public void camera(String tip, OnPicListener listener) {
        YYChoseSDK.getInstance(mContext).camera(answer(listener));
    }

    private YYChoseSDK.OnSelectListener answer(final OnPicListener listener) {
        return new YYChoseSDK.OnSelectListener() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                List<ImageBean> list = new ArrayList<>();
                for (Photo photo : photos) {
                    list.add(new ImageBean(photo.path));
                }
                listener.result(true, "", list);
            }

            @Override
            public void onCancel() {
                listener.result(false, "已取消", new ArrayList<ImageBean>());
            }
        };
    }

    public interface OnPicListener {
        void result(boolean success, String msg, List<ImageBean> imgList);
    }
}
