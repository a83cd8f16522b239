/*
 * Receives the parsed server answer after a statistics event is accepted.
 */
package com.s.core.analytics;

import com.s.core.model.ApiResponse;

/**
 * <h1>统计事件提交成功的回调</h1>
 */
public interface AnalyticsCallback {
    void onSuccess(ApiResponse response);
}
