// Stands in for the maker's photo picker and camera (there is no camera here): the pictures are
// the images in the public Pictures folder; the camera "shoots" the newest of them.
package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class YYChoseSDK {
    private final Context mContext;

    // A new one per call: the caller's context is not kept beyond it.
    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    // The images in the pictures folder, newest first.
    public static List<File> getPictures() {
        List<File> list = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|webp|bmp|gif)")) {
                    list.add(file);
                }
            }
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return list;
    }

    // Lists the folder; a tap answers that picture. count is always taken as one.
    public void chosePic(boolean showCamera, int count, final OnSelectListener listener) {
        final List<File> files = getPictures();
        if (files.isEmpty()) {
            none(listener);
            return;
        }
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        YYSDK.listDialog(mContext, "选择图片", names, new com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                listener.onResult(one(files.get(position)), false);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.onCancel();
            }
        });
    }

    public void camera(OnSelectListener listener) {
        List<File> files = getPictures();
        if (files.isEmpty()) {
            none(listener);
            return;
        }
        listener.onResult(one(files.get(0)), false);
    }

    private void none(OnSelectListener listener) {
        Toast.makeText(mContext, "没有找到图片", Toast.LENGTH_SHORT).show();
        listener.onCancel();
    }

    private static ArrayList<Photo> one(File file) {
        ArrayList<Photo> list = new ArrayList<>();
        list.add(new Photo(file.getAbsolutePath()));
        return list;
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }
}
