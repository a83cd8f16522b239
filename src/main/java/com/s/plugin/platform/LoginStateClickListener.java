/*
 * Closes its dialog and passes state 1 to the wrapper's setState through applyState;
 * ResetStateClickListener and resetState use 2 instead.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

class LoginStateClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    LoginStateClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.applyState(wrapper, 1);
    }
}
