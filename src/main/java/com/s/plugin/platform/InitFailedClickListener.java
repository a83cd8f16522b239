/*
 * Accepts a failed initialisation: clears the wrapper's initStarted flag so a later initSdk call
 * can run again, then reports an init failure result to the game.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.data.PlatformMessages;

class InitFailedClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    InitFailedClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.setInitStarted(wrapper, false);
        wrapper.notifyInitResult(PlatformMessages.initFailed("初始化失败"));
    }
}
