package com.free.config.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.resources.DrawableResolver;
import app.util.AppContextHolder;

/**
 * Country flag pictures: the drawable named after the lower-case country code, else the default
 * flag.
 */
public final class FlagUtils {
    private FlagUtils() {
    }

    public static Bitmap getFlag(String country) {
        Context context = AppContextHolder.getContext();
        DrawableResolver resolver = new DrawableResolver(context);
        int id = country != null ? resolver.getDrawableId(country) : 0;
        if (id == 0) {
            id = resolver.getDefaultDrawableId();
        }
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
}
