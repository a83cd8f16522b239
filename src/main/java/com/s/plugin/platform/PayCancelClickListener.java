/*
 * Abandons a payment from a dialog button, sending the same pay-cancelled result that the SDK's
 * own cancel callback sends in SPlatformWrapper.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.data.PlatformMessages;

class PayCancelClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    PayCancelClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        wrapper.notifyPayResult(PlatformMessages.payCancelled());
    }
}
