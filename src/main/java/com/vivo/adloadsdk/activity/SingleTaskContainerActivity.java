package com.vivo.adloadsdk.activity;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/**
 * The container of plugin activities of the singleTask launch mode.
 */
public class SingleTaskContainerActivity extends ContainerProxyActivity {
}
