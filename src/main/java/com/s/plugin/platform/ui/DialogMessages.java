package com.s.plugin.platform.ui;

import com.s.core.model.ErrorInfo;
import com.s.plugin.platform.data.PlatformMessages;

/**
 * <h1>对话框中使用的错误信息，与 PlatformMessages 相同</h1>
 */
public final class DialogMessages extends PlatformMessages {

    /**
     * 支付取消
     */
    public static ErrorInfo ae() {
        return Y();
    }
}
