/*
 * Cancel button of the exit dialog: it closes the dialog and shows a short toast, and sends no
 * exit notice to the wrapper.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitCancelClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    ExitCancelClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Toast.makeText(wrapper.getActivity(), "取消退出，不作处理", Toast.LENGTH_SHORT).show();
    }
}
