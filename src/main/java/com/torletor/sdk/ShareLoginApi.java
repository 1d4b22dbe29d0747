package com.torletor.sdk;

/**
 * A share/login agent (WeChat and the like) that SocialManager keeps and picks by type.
 */
public class ShareLoginApi {
}
