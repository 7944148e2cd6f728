/*
 * Receives the direction of each nonzero vertical scroll of MyCustomView's list.
 */
package com.beltanor.recyclerlibrary.globalInterfaces;

import com.beltanor.recyclerlibrary.globalEnums.ScrollDirection;

public interface MyCustomViewScrollCallBack {
    void onScrollChange(ScrollDirection scrollDirection);
}
