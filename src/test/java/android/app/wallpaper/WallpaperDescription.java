package android.app.wallpaper;

/**
 * Empty stand-in: Robolectric 4.18.1's WallpaperManager shadow names this class, which first
 * exists in SDK 36, so WallpaperManager does not load on SDK 35 without it.
 */
public class WallpaperDescription {
}
