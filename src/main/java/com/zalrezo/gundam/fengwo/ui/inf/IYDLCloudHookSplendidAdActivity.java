package com.zalrezo.gundam.fengwo.ui.inf;

/**
 * The page of cloud hook events, as its presenter drives it.
 */
public interface IYDLCloudHookSplendidAdActivity extends IYDLCloudHookOnHookStrategyActivity {
}
