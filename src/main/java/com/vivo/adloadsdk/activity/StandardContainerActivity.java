package com.vivo.adloadsdk.activity;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/**
 * The container of plugin activities of the standard launch mode.
 */
public class StandardContainerActivity extends ContainerProxyActivity {
}
