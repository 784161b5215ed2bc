package com.dravovel.app.entity;

import kotlin.Metadata;

/**
 * An item of Config's banners list; the app reads none of its members yet.
 */
@Metadata
public final class Banner {
}
