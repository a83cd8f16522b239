/*
 * Wraps one ProgressDialog for a context and shows or hides it by posting to that context's main
 * looper, so callers can be on any thread. showLoading first asks to hide any visible dialog, then
 * reuses the same dialog instance with the new message.
 */
package com.s.core.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

public class LoadingDialog{
    private Context context;
    private ProgressDialog dialog;

    public LoadingDialog(final Context context){
        this.context = context;
    }

    public Context getContext(){
        return context;
    }

    /**
     * The dialog cannot be dismissed by touch or the back key, so it stays until hideLoading runs.
     */
    protected void showLoading(final String str){
        hideLoading();
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Created lazily on the main thread at the first show and kept for reuse.
                if(dialog == null){
                    dialog = new ProgressDialog(getContext());
                }
                dialog.setMessage(str);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    protected void hideLoading(){
        // Checked on the calling thread; nothing happens if no dialog has been shown yet.
        if(dialog != null && dialog.isShowing()){
            Handler handler = new Handler(getContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.cancel();
                    dialog.hide();
                }
            });

        }
    }
}
