/*
 * Answers FeatureFlag.isEnabled by reading, on every call, the feature-flag switch from the
 * current AppConfig.
 */
package cn.galbelor.zuiyouLite.common;

import cn.galbelor.zuiyouLite.common.instance.AppConfig;

import feature.FeatureFlag;

public class FeatureFlagProvider implements FeatureFlag {
    @Override
    public boolean isEnabled() {
        return AppConfig.getInstance().isFeatureFlagEnabled();
    }
}
