// Stands in for the maker's permission library: the answer of a permission request.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean granted, String msg);
}
