// Stands in for the maker's image picker: one picked picture.
package com.youyi.imgsdklibrary.data;

public class ImageBean {
    private String mImagePath;

    public ImageBean(String imagePath) {
        mImagePath = imagePath;
    }

    public String getImagePath() {
        return mImagePath;
    }
}
