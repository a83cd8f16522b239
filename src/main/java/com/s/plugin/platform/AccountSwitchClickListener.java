/*
 * Switches accounts from a dialog button: clears the stored demo user name, calls doLogin to start
 * a fresh login, then shows a long toast telling the game to return to its pre-login screen.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class AccountSwitchClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    AccountSwitchClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.clearAccount(wrapper);
        wrapper.doLogin();
        Toast.makeText(wrapper.getActivity(), "切换账号成功，此时SDK会重新调起登录，游戏请返回登录前的页面", Toast.LENGTH_LONG).show();
    }
}
