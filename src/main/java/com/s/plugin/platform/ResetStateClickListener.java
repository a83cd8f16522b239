/*
 * Closes its dialog and passes state 2 to setState through applyState, the same value
 * SPlatformWrapper.resetState applies.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

class ResetStateClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    ResetStateClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.applyState(wrapper, 2);
    }
}
