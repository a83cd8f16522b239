/*
 * Confirm button of the exit dialog: after closing it, the wrapper reports an exit through
 * notifyExit, then a toast asks the game to show its own exit dialog.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    ExitConfirmClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        wrapper.notifyExit();
        Toast.makeText(wrapper.getActivity(), "请显示游戏退出对话框", Toast.LENGTH_SHORT).show();
    }
}
