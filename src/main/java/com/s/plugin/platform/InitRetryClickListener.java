/*
 * Retry button after a failed initialisation: reinitialize clears initStarted before calling
 * initSdk, because initSdk returns at once while that flag is set.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

class InitRetryClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    InitRetryClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.reinitialize(wrapper);
    }
}
