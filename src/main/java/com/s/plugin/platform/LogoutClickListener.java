/*
 * Logout button: it closes the dialog, has the wrapper report a logout through notifyLogout, and
 * then shows a short toast asking the player to leave the game.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    LogoutClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        wrapper.notifyLogout();
        Toast.makeText(wrapper.getActivity(), "请退出游戏", Toast.LENGTH_SHORT).show();
    }
}
