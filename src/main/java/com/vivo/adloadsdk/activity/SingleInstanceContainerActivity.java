package com.vivo.adloadsdk.activity;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/**
 * The container of plugin activities of the singleInstance launch mode.
 */
public class SingleInstanceContainerActivity extends ContainerProxyActivity {
}
