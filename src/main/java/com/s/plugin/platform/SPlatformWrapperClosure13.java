package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.data.PlatformMessages;

class SPlatformWrapperClosure13 implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    SPlatformWrapperClosure13(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        wrapper.notifyPayResult(PlatformMessages.payCancelled());
    }
}
