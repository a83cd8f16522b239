/*
 * Handles the confirm button of a dialog that holds an account text field. A blank entry only
 * shows a toast. A non-blank entry is saved in shared preferences and reported to the wrapper as a
 * login whose uid is the typed text.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class AccountInputClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;
    private final EditText accountInput;
    private final SharedPreferences.Editor prefsEditor;

    AccountInputClickListener(SPlatformWrapper wrapper, EditText accountInput, SharedPreferences.Editor prefsEditor) {
        this.wrapper = wrapper;
        this.accountInput = accountInput;
        this.prefsEditor = prefsEditor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String inputStr = accountInput.getText().toString().trim();
        // The text is trimmed first, so an entry of only spaces counts as empty and nothing is
        // stored or reported.
        if (inputStr == null || inputStr.length() == 0) {
            Toast.makeText(wrapper.getActivity(), "请输入账号", Toast.LENGTH_SHORT).show();
        } else {
            prefsEditor.putString("_DemoUserName_", inputStr);
            // commit writes synchronously, so the name is stored before notifyLogin runs.
            prefsEditor.commit();
            Map<String, String> data = new HashMap<String, String>();
            data.put("uid", inputStr);
            wrapper.notifyLogin(data);
        }
    }
}
