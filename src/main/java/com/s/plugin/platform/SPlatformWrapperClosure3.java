package com.s.plugin.platform;

import android.content.DialogInterface;

class SPlatformWrapperClosure3 implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    SPlatformWrapperClosure3(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.applyState(wrapper, 2);
    }
}
